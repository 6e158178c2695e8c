/*
 * Each constant's descricao equals its own name, so getDescricao and name() return the same text.
 */
package br.com.jaldavo.emissor.enums;

public enum NaturezaOperacaoEnum {

	VENDA("VENDA"),
	DEVOLUCAO("DEVOLUCAO");

	private final String descricao;

	NaturezaOperacaoEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}
}
