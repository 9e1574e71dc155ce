/*
 * UncheckedException subtype that adds no state; both constructors forward unchanged to the
 * parent, so it behaves identically.
 */
package bilans.jpa.infrastructure;

import bilans.jdbc.infrastructure.UncheckedException;

public class ProxyException extends UncheckedException {
	private static final long	serialVersionUID	= 7278276670314994574L;

	public ProxyException() {
		super();
	}

	public ProxyException(int code, Throwable e, String simpleClassName) {
		super(code, e, simpleClassName);
	}
}
