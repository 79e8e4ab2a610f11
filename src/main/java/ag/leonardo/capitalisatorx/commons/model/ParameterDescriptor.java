package ag.leonardo.capitalisatorx.commons.model;

import java.util.Objects;

/**
 * Describes one bean property of a capitalizable that a table can show as a fixed value or use as an axis.
 * Two descriptors are equal when they describe the same parameter.
 */
public class ParameterDescriptor {
	private String parameterName;
	private Class<?> parameterType;
	private String displayName;
	private boolean roundToInt;
	private Object bean;
	private boolean hidden;

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public Class<?> getParameterType() {
		return parameterType;
	}

	public void setParameterType(Class<?> parameterType) {
		this.parameterType = parameterType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isDoubleType() {
		return Double.class.equals(parameterType) || double.class.equals(parameterType);
	}

	public boolean isRoundToInt() {
		return roundToInt;
	}

	public void setRoundToInt(boolean roundToInt) {
		this.roundToInt = roundToInt;
	}

	public Object getBean() {
		return bean;
	}

	public void setBean(Object bean) {
		this.bean = bean;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ParameterDescriptor other && Objects.equals(parameterName, other.parameterName);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(parameterName);
	}
}
