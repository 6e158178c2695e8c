/*
 * Seven constants with codes 1, 2, 4 to 7 and 9; codes 3 and 8 have no constant, so getCodigo
 * never returns them.
 */
package br.com.jaldavo.emissor.enums;

public enum TipoEmissaoEnum {

	NORMAL(1),
	CONTINGENCIA_FS_IA(2),
	CONTINGENCIA_EPEC(4),
	CONTINGENCIA_FS_DA(5),
	CONTINGENCIA_SVC_AN(6),
	CONTINGENCIA_SVC_RS(7),
	CONTINGENCIA_OFFLINE_NFCE(9);

	private final Integer codigo;

	TipoEmissaoEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
