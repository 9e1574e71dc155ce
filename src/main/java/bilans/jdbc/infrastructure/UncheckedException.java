/*
 * Runtime exception that reduces a throwable to three things: an error code, the whole cause chain
 * as class-name/message pairs, and the first stack frame that belongs to a given source file. Its
 * text form serializes that chain to JSON with Jackson, and getMessage and printStackTrace both
 * reuse that text.
 */
package bilans.jdbc.infrastructure;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

public class UncheckedException extends RuntimeException {
	private static final long		serialVersionUID	= -2924871763340170310L;
	private int						code;
	private String					trace;
	private List<ShortException>	exceptions;

	/**
	 * Leaves code at 0 and leaves trace and exceptions null.
	 */
	public UncheckedException() {
		super();
	}

	/**
	 * Frames are matched by the file name simpleClassName + ".java", so passing Metier selects the
	 * first frame from Metier.java; if no frame matches, trace stays null.
	 */
	public UncheckedException(int code, Throwable e, String simpleClassName) {
		super(e);
		this.code = code;
		this.exceptions = this.getErreursForException(e);
		String fileName = String.format("%s.java", simpleClassName);
		StackTraceElement[] traces = e.getStackTrace();
		boolean trouve = false;
		StackTraceElement trace = null;
		for (int i = 0; !trouve && i < traces.length; i++) {
			trace = traces[i];
			if(fileName.equals(trace.getFileName())) {
				this.trace = String.format("[%s,%s,%s]", simpleClassName, trace.getMethodName(), trace.getLineNumber());
				trouve = true;
			}
		}
	}

	public String getMessage() {
		return this.toString();
	}

	public void printStackTrace() {
		System.out.println(this);
	}

	/**
	 * Walks getCause until it reaches null, outermost exception first: a wrapper around an
	 * IOException yields two entries, the wrapper's and then the IOException's.
	 */
	private List<ShortException> getErreursForException(Throwable th) {
		List<ShortException> exceptions = new ArrayList<>();
		for (Throwable cause = th; cause != null; cause = cause.getCause()) {
			exceptions.add(new ShortException(cause.getClass().getName(), cause.getMessage()));
		}
		return exceptions;
	}

	@Override
	public String toString() {
		ObjectMapper jsonMapper = new ObjectMapper();
		try {
			return String.format("[code=%s, trace=%s, exceptions=%s", this.code, this.trace, jsonMapper.writeValueAsString(this.exceptions));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<ShortException> getExceptions() {
		return exceptions;
	}

	public void setExceptions(List<ShortException> exceptions) {
		this.exceptions = exceptions;
	}
}
