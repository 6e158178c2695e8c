/*
 * Pairs each constant with a text tipo and an integer codigo, both fixed at declaration: NFE gives
 * "NFe" and 55, and NFCE gives "NFCe" and 65.
 */
package br.com.jaldavo.emissor.enums;

/**
 * The document type, also used as the model (mod) of the invoice.
 */
public enum NFeEnum {

	NFE("NFe", 55),
	NFCE("NFCe", 65);

	private final String tipo;
	private final Integer codigo;

	NFeEnum(String tipo, Integer codigo) {
		this.tipo = tipo;
		this.codigo = codigo;
	}

	public String getTipo() {
		return tipo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
