/*
 * Status codes are kept as Strings, so they compare through equals against text values such as a
 * cStat String.
 */
package br.com.jaldavo.emissor.enums;

public enum StatusEnum {

	AUTORIZADO("100"),
	LOTE_RECEBIDO("103"),
	LOTE_PROCESSADO("104"),
	LOTE_EM_PROCESSAMENTO("105"),
	LOTE_EVENTO_PROCESSADO("128"),
	EVENTO_VINCULADO("135");

	private final String codigo;

	StatusEnum(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigo() {
		return codigo;
	}
}
