/*
 * Subtype of UncheckedException with two constructors that pass either nothing, or an int code, a
 * cause and a class name, straight to the superclass.
 */
package bilans.dao.infrastructure;

import bilans.jdbc.infrastructure.UncheckedException;

public class MyIllegalArgumentException extends UncheckedException {
    private static final long serialVersionUID = 1L;
    public MyIllegalArgumentException(){
        super();
    }
    public MyIllegalArgumentException(int code, Throwable th, String className){
        super(code, th, className);
    }
}
