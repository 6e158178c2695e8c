/*
 * Gathers the ide values of one invoice as a mutable, serializable bean. Most coded fields are
 * typed as the enums imported above, so they can hold only declared constants, while the rest are
 * kept as text. Every field starts null. The numeric code behind each enum field is read through
 * that enum's getCodigo, and nothing here checks combinations such as mod against tpImp.
 */
package br.com.jaldavo.emissor.dto;

import br.com.jaldavo.emissor.enums.ConsumidorFinalEnum;
import br.com.jaldavo.emissor.enums.DestinoOperacaoEnum;
import br.com.jaldavo.emissor.enums.FinalidadeEnum;
import br.com.jaldavo.emissor.enums.NFeEnum;
import br.com.jaldavo.emissor.enums.NaturezaOperacaoEnum;
import br.com.jaldavo.emissor.enums.PresencaEnum;
import br.com.jaldavo.emissor.enums.ProcessoEmissaoEnum;
import br.com.jaldavo.emissor.enums.TipoAmbEnum;
import br.com.jaldavo.emissor.enums.TipoEmissaoEnum;
import br.com.jaldavo.emissor.enums.TipoImpressaoEnum;
import br.com.jaldavo.emissor.enums.TipoOperacaoEnum;

import java.io.Serializable;

public class IdeRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * cuf is the only Integer; unboxing it while null throws NullPointerException, so readers must
	 * check it first.
	 */
	private Integer cuf;
	/**
	 * cNf, nNf, serie and cDV are Strings, so leading zeros survive; for example "00000123" stays
	 * eight characters instead of becoming 123.
	 */
	private String cNf;
	private NaturezaOperacaoEnum natOp;
	/**
	 * mod holds an NFeEnum constant: NFE gives codigo 55 and NFCE gives 65.
	 */
	private NFeEnum mod;
	private String serie;
	private String nNf;
	/**
	 * dhEmi is not parsed, so its date-time format is exactly what the caller sends.
	 */
	private String dhEmi;
	private TipoOperacaoEnum tpNF;
	private DestinoOperacaoEnum idDest;
	private String cMunFG;
	private TipoImpressaoEnum tpImp;
	private TipoEmissaoEnum tpEmis;
	private String cDV;
	/**
	 * tpAmb is a TipoAmbEnum constant; TipoAmbEnum.getAmbiente maps a code such as "2" back to
	 * HOMOLOGACAO.
	 */
	private TipoAmbEnum tpAmb;
	private FinalidadeEnum finNFe;
	private ConsumidorFinalEnum indFinal;
	private PresencaEnum indPres;
	private ProcessoEmissaoEnum procEmi;
	private String verProc;

	public Integer getCuf() {
		return cuf;
	}

	public void setCuf(Integer cuf) {
		this.cuf = cuf;
	}

	public String getcNf() {
		return cNf;
	}

	public void setcNf(String cNf) {
		this.cNf = cNf;
	}

	public NaturezaOperacaoEnum getNatOp() {
		return natOp;
	}

	public void setNatOp(NaturezaOperacaoEnum natOp) {
		this.natOp = natOp;
	}

	public NFeEnum getMod() {
		return mod;
	}

	public void setMod(NFeEnum mod) {
		this.mod = mod;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getnNf() {
		return nNf;
	}

	public void setnNf(String nNf) {
		this.nNf = nNf;
	}

	public String getDhEmi() {
		return dhEmi;
	}

	public void setDhEmi(String dhEmi) {
		this.dhEmi = dhEmi;
	}

	public TipoOperacaoEnum getTpNF() {
		return tpNF;
	}

	public void setTpNF(TipoOperacaoEnum tpNF) {
		this.tpNF = tpNF;
	}

	public DestinoOperacaoEnum getIdDest() {
		return idDest;
	}

	public void setIdDest(DestinoOperacaoEnum idDest) {
		this.idDest = idDest;
	}

	public String getcMunFG() {
		return cMunFG;
	}

	public void setcMunFG(String cMunFG) {
		this.cMunFG = cMunFG;
	}

	public TipoImpressaoEnum getTpImp() {
		return tpImp;
	}

	public void setTpImp(TipoImpressaoEnum tpImp) {
		this.tpImp = tpImp;
	}

	public TipoEmissaoEnum getTpEmis() {
		return tpEmis;
	}

	public void setTpEmis(TipoEmissaoEnum tpEmis) {
		this.tpEmis = tpEmis;
	}

	public String getcDV() {
		return cDV;
	}

	public void setcDV(String cDV) {
		this.cDV = cDV;
	}

	public TipoAmbEnum getTpAmb() {
		return tpAmb;
	}

	public void setTpAmb(TipoAmbEnum tpAmb) {
		this.tpAmb = tpAmb;
	}

	public FinalidadeEnum getFinNFe() {
		return finNFe;
	}

	public void setFinNFe(FinalidadeEnum finNFe) {
		this.finNFe = finNFe;
	}

	public ConsumidorFinalEnum getIndFinal() {
		return indFinal;
	}

	public void setIndFinal(ConsumidorFinalEnum indFinal) {
		this.indFinal = indFinal;
	}

	public PresencaEnum getIndPres() {
		return indPres;
	}

	public void setIndPres(PresencaEnum indPres) {
		this.indPres = indPres;
	}

	public ProcessoEmissaoEnum getProcEmi() {
		return procEmi;
	}

	public void setProcEmi(ProcessoEmissaoEnum procEmi) {
		this.procEmi = procEmi;
	}

	public String getVerProc() {
		return verProc;
	}

	public void setVerProc(String verProc) {
		this.verProc = verProc;
	}
}
