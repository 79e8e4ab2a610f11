package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.commons.model.ParameterDescriptor;

import java.util.Comparator;
import java.util.List;

/**
 * Orders the parameters of a model: those of its priority list first, in that order, then the others by
 * display name.
 */
public class ParameterDescriptorComparator implements Comparator<ParameterDescriptor> {
	private final TableModelWithCapitalizable model;

	public ParameterDescriptorComparator(TableModelWithCapitalizable model) {
		this.model = model;
	}

	@Override
	public int compare(ParameterDescriptor pd1, ParameterDescriptor pd2) {
		int byPriority = Integer.compare(priority(pd1), priority(pd2));
		return byPriority != 0 ? byPriority : pd1.getDisplayName().compareTo(pd2.getDisplayName());
	}

	private int priority(ParameterDescriptor pd) {
		List<String> priorityList = model.getPriorityList();
		int index = priorityList == null ? -1 : priorityList.indexOf(pd.getParameterName());
		return index < 0 ? Integer.MAX_VALUE : index;
	}
}
