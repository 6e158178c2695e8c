/*
 * Seven constants with codes 0 to 5 and 9; because of the jump to 9, ordinal() and getCodigo
 * differ for OUTROS.
 */
package br.com.jaldavo.emissor.enums;

public enum PresencaEnum {

	NAO_SE_APLICA(0),
	PRESENCIAL(1),
	INTERNET(2),
	TELEATENDIMENTO(3),
	ENTREGA_DOMICILIO(4),
	PRESENCIAL_FORA_ESTABELECIMENTO(5),
	OUTROS(9);

	private final Integer codigo;

	PresencaEnum(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
}
