/*
 * Subtype of UncheckedException whose two constructors forward nothing, or an int code, a cause
 * and a class name, unchanged to the superclass.
 */
package bilans.dao.infrastructure;

import bilans.jdbc.infrastructure.UncheckedException;

public class DaoException extends UncheckedException {
    private static final long serialVersionUID = 1L;
    public DaoException(){
        super();
    }
    public DaoException(int code, Throwable th, String className){
        super(code, th, className);
    }
}
