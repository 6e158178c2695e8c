/*
 * Four constants coded 0 to 3, which here match their ordinals; getCodigo returns the code.
 */
package br.com.jaldavo.emissor.enums;

public enum ProcessoEmissaoEnum {

	APLICATIVO_CONTRIBUINTE(0),
	AVULSA_FISCO(1),
	AVULSA_CONTRIBUINTE_SITE_FISCO(2),
	APLICATIVO_FISCO(3);

	private final Integer codigo;

	ProcessoEmissaoEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
