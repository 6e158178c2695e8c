/*
 * Two constants whose integer codes, 0 and 1, are read through getCodigo, in the same order as
 * declared.
 */
package br.com.jaldavo.emissor.enums;

public enum ConsumidorFinalEnum {

	NORMAL(0),
	CONSUMIDOR_FINAL(1);

	private final Integer codigo;

	ConsumidorFinalEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
