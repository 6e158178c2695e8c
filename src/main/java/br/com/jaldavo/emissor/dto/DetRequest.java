/*
 * One item line of a note request, made of an item number, a product and its taxes; NFeRequest
 * holds a list of these.
 */
package br.com.jaldavo.emissor.dto;

import java.io.Serializable;

public class DetRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer nItem;
	private ProdRequest prod;
	private ImpostoRequest imposto;
	
	public Integer getnItem() {
		return nItem;
	}
	public void setnItem(Integer nItem) {
		this.nItem = nItem;
	}
	public ProdRequest getProd() {
		return prod;
	}
	public void setProd(ProdRequest prod) {
		this.prod = prod;
	}
	public ImpostoRequest getImposto() {
		return imposto;
	}
	public void setImposto(ImpostoRequest imposto) {
		this.imposto = imposto;
	}
	@Override
	public String toString() {
		// The nested objects are appended through their own toString. ImpostoRequest does not
		// override it, so the imposto part shows only the default class name and hash.
		return "DetRequest [nItem=" + nItem + ", prod=" + prod + ", imposto=" + imposto + "]";
	}
}
