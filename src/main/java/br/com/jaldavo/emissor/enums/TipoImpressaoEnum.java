/*
 * Six constants coded 0 to 5 in declaration order, so here the code equals ordinal().
 */
package br.com.jaldavo.emissor.enums;

public enum TipoImpressaoEnum {

	SEM_DANFE(0),
	DANFE_RETRATO(1),
	DANFE_PAISAGEM(2),
	DANFE_SIMPLIFICADO(3),
	DANFE_NFCE(4),
	DANFE_NFCE_MENSAGEM_ELETRONICA(5);

	private final Integer codigo;

	TipoImpressaoEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
