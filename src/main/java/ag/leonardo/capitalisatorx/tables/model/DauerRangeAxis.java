/*
 * Turns the axis range into year durations labelled with the years unit. For example, begin 5, end
 * 40 and step 5 give 5.0, 10.0 and so on up to 40.0.
 */
package ag.leonardo.capitalisatorx.tables.model;

import ag.leonardo.capitalisatorx.commons.Messages;
import ag.leonardo.capitalisatorx.commons.model.DauerByYears;

import java.util.List;

/**
 * An axis of payment durations in years.
 */
public class DauerRangeAxis extends TableAxis {

	@Override
	public List<DauerByYears> getValues() {
		return range().mapToObj(years -> new DauerByYears((double) years)).toList();
	}

	@Override
	public String getUnit() {
		return Messages.Jahre;
	}
}
