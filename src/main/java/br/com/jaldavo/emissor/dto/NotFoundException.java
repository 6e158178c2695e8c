/*
 * Checked exception that carries either a message or a wrapped cause, so callers must catch or
 * declare it.
 */
package br.com.jaldavo.emissor.dto;

public class NotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotFoundException(String message) {
		super(message);
	}

	public NotFoundException(Throwable cause) {
		super(cause);
	}
}
