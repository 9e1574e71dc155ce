/*
 * Business-layer UncheckedException; Metier throws it with codes 104, 105, 156 and 166 for missing
 * records or unrecognised logins.
 */
package bilans.metier.infrastructure;

import bilans.jdbc.infrastructure.UncheckedException;

public class MetierException extends UncheckedException {
	private static final long	serialVersionUID	= 1L;

	public MetierException() {
		super();
	}

	public MetierException(int code, Throwable e, String simpleClassName) {
		super(code, e, simpleClassName);
	}
}
