package ag.leonardo.capitalisatorx.tables.model;

import java.util.List;

/**
 * An axis of whole numbers, e.g. ages.
 */
public class IntegerRangeAxis extends TableAxis {

	@Override
	public List<Integer> getValues() {
		return range().boxed().toList();
	}

	@Override
	public String getUnit() {
		return "";
	}
}
