/*
 * Three constants coded 1 to 3; getCodigo returns the code, which is one more than ordinal().
 */
package br.com.jaldavo.emissor.enums;

public enum RegimeTributarioEnum {

	SIMPLES_NACIONAL(1),
	SIMPLES_NACIONAL_EXCESSO_SUBLIMITE(2),
	REGIME_NORMAL(3);

	private final Integer codigo;

	RegimeTributarioEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
