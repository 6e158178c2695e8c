/*
 * Three constants with codes 1, 2 and 9; because of the gap, ordinal() cannot replace getCodigo.
 */
package br.com.jaldavo.emissor.enums;

public enum IndicadorIEEnum {

	CONTRIBUINTE(1),
	CONTRIBUINTE_ISENTO(2),
	NAO_CONTRIBUINTE(9);

	private final Integer codigo;

	IndicadorIEEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
