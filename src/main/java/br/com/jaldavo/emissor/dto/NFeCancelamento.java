/*
 * Holds six values as a mutable, serializable bean: cnpj, a TipoAmbEnum, the text path caminhoXML,
 * a Long idLote, a motivo and an NFeEnum. All start null and are stored without checks.
 */
package br.com.jaldavo.emissor.dto;

import br.com.jaldavo.emissor.enums.NFeEnum;
import br.com.jaldavo.emissor.enums.TipoAmbEnum;

import java.io.Serializable;

public class NFeCancelamento implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cnpj;
	private TipoAmbEnum tipoAmbiente;
	private String caminhoXML;
	/**
	 * idLote is a boxed Long, so an unset value is null rather than 0 and must be checked before
	 * unboxing.
	 */
	private Long idLote;
	private String motivo;
	private NFeEnum tipoNFe;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public TipoAmbEnum getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(TipoAmbEnum tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public String getCaminhoXML() {
		return caminhoXML;
	}

	public void setCaminhoXML(String caminhoXML) {
		this.caminhoXML = caminhoXML;
	}

	public Long getIdLote() {
		return idLote;
	}

	public void setIdLote(Long idLote) {
		this.idLote = idLote;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public NFeEnum getTipoNFe() {
		return tipoNFe;
	}

	public void setTipoNFe(NFeEnum tipoNFe) {
		this.tipoNFe = tipoNFe;
	}
}
