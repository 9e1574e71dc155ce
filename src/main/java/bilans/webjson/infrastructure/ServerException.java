/*
 * Gives the web layer its own unchecked exception; both constructors pass straight to the parent
 * class.
 */
package bilans.webjson.infrastructure;

import bilans.jdbc.infrastructure.UncheckedException;

public class ServerException extends UncheckedException {

	private static final long serialVersionUID = 1L;

	// conversion en exception chainée
	public ServerException(int code, Throwable e, String simpleClassName) {
		// The code and the cause are passed on unchanged.
		super(code, e, simpleClassName);
	}

	// constructeur par défaut
	public ServerException() {
		super();
	}

}
