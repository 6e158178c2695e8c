/*
 * Maps three constants to codes 1 to 3; getCodigo returns the boxed Integer, which is never null.
 */
package br.com.jaldavo.emissor.enums;

public enum DestinoOperacaoEnum {

	INTERNA(1),
	INTERESTADUAL(2),
	EXTERIOR(3);

	private final Integer codigo;

	DestinoOperacaoEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
