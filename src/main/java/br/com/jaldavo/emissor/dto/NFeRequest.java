/*
 * Request body for /nfe/envio. It gathers identification, issuer and recipient data, item lines,
 * totals, payments, extra information, batch and note ids, a QR code and the note type.
 * NFeController serializes it to JSON with Gson when sending fails.
 */
package br.com.jaldavo.emissor.dto;

import br.com.jaldavo.emissor.enums.NFeEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NFeRequest implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private IdeRequest ideRequest;
	private String versao;
	private EmitRequest emitRequest;
	private DestinatarioRequest destinatarioRequest;
	/**
	 * Starts as an empty list, so the getter returns a non-null list unless a setter stores null.
	 */
	private List<DetRequest> detRequest = new ArrayList<DetRequest>();
	private TotalRequest total;
	/**
	 * Also starts empty, for the same reason as the item list.
	 */
	private List<PagRequest> pagamentos = new ArrayList<PagRequest>();
	private String infCpl;
	private String idLote;
	private String id;
	private String qrCode;
	private NFeEnum tipoNFe;
	
	public IdeRequest getIdeRequest() {
		return ideRequest;
	}
	public void setIdeRequest(IdeRequest ideRequest) {
		this.ideRequest = ideRequest;
	}
	public String getVersao() {
		return versao;
	}
	public void setVersao(String versao) {
		this.versao = versao;
	}
	public EmitRequest getEmitRequest() {
		return emitRequest;
	}
	public void setEmitRequest(EmitRequest emitRequest) {
		this.emitRequest = emitRequest;
	}
	public DestinatarioRequest getDestinatarioRequest() {
		return destinatarioRequest;
	}
	public void setDestinatarioRequest(DestinatarioRequest destinatarioRequest) {
		this.destinatarioRequest = destinatarioRequest;
	}
	public List<DetRequest> getDetRequest() {
		return detRequest;
	}
	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show up
	 * here.
	 */
	public void setDetRequest(List<DetRequest> detRequest) {
		this.detRequest = detRequest;
	}
	public TotalRequest getTotal() {
		return total;
	}
	public void setTotal(TotalRequest total) {
		this.total = total;
	}
	public List<PagRequest> getPagamentos() {
		return pagamentos;
	}
	public void setPagamentos(List<PagRequest> pagamentos) {
		this.pagamentos = pagamentos;
	}
	public String getInfCpl() {
		return infCpl;
	}
	public void setInfCpl(String infCpl) {
		this.infCpl = infCpl;
	}
	public String getIdLote() {
		return idLote;
	}
	public void setIdLote(String idLote) {
		this.idLote = idLote;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQrCode() {
		return qrCode;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	
	public NFeEnum getTipoNFe() {
		return tipoNFe;
	}
	public void setTipoNFe(NFeEnum tipoNFe) {
		this.tipoNFe = tipoNFe;
	}
	/**
	 * Lists the fields up to qrCode under the label "NFCeRequest"; tipoNFe is not included.
	 */
	@Override
	public String toString() {
		return "NFCeRequest [ideRequest=" + ideRequest + ", versao=" + versao + ", emitRequest=" + emitRequest
				+ ", destinatarioRequest=" + destinatarioRequest + ", detRequest=" + detRequest + ", total=" + total + ", pagamentos="
				+ pagamentos + ", infCpl=" + infCpl + ", idLote=" + idLote + ", id=" + id + ", qrCode="
				+ qrCode + "]";
	}
	
}
