/*
 * ENTRADA has code 0 and SAIDA has code 1, read through getCodigo.
 */
package br.com.jaldavo.emissor.enums;

public enum TipoOperacaoEnum {

	ENTRADA(0),
	SAIDA(1);

	private final Integer codigo;

	TipoOperacaoEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
