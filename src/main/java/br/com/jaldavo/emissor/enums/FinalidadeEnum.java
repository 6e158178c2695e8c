/*
 * Four constants numbered 1 to 4 through getCodigo; codes start at 1, not at ordinal 0.
 */
package br.com.jaldavo.emissor.enums;

public enum FinalidadeEnum {

	NORMAL(1),
	COMPLEMENTAR(2),
	AJUSTE(3),
	DEVOLUCAO(4);

	private final Integer codigo;

	FinalidadeEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
