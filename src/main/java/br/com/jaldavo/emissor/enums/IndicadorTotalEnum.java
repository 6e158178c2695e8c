/*
 * Two constants, NAO_COMPOE as 0 and COMPOE as 1, read through getCodigo.
 */
package br.com.jaldavo.emissor.enums;

public enum IndicadorTotalEnum {

	NAO_COMPOE(0),
	COMPOE(1);

	private final Integer codigo;

	IndicadorTotalEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
