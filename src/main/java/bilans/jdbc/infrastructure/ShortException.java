/*
 * Holds an exception's class name and message, set once by the constructor and read back through
 * getters.
 */
package bilans.jdbc.infrastructure;

public class ShortException {
	private String	className;
	private String	message;

	public ShortException(String className, String message) {
		this.className = className;
		this.message = message;
	}

	public String getClassName() {
		return className;
	}

	public String getMessage() {
		return message;
	}
}
