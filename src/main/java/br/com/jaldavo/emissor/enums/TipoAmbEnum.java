/*
 * Two environments, each with an integer code and a folder name; getAmbiente maps a code in text
 * form back to its constant.
 */
package br.com.jaldavo.emissor.enums;

public enum TipoAmbEnum {

	PRODUCAO(1, "producao"),
	HOMOLOGACAO(2, "homologacao");

	private final Integer codigo;
	private final String nome;

	TipoAmbEnum(Integer codigo, String nome) {
		this.codigo = codigo;
		this.nome = nome;
	}

	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * The folder name the saved XML goes under.
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Compares text, so "2" returns HOMOLOGACAO, while "02", an unknown code or null returns null.
	 */
	public static TipoAmbEnum getAmbiente(String codigo) {
		for (TipoAmbEnum ambiente : values()) {
			if (ambiente.getCodigo().toString().equals(codigo)) {
				return ambiente;
			}
		}
		return null;
	}
}
