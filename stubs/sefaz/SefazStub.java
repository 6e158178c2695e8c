// Stand-in for SEFAZ, the state tax authority's NF-e/NFC-e SOAP web services, which can't be
// reached from here. It speaks SOAP 1.2 as the library's Axis2 stubs do and answers four services
// from the request and from what it was sent before: status (consStatServ), authorisation
// (enviNFe), receipt query (consReciNFe) and the cancel event (envEvento 110111).
// Run: java stubs/sefaz/SefazStub.java <port>
package sefaz;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SefazStub {

	private static final String NFE = "http://www.portalfiscal.inf.br/nfe";
	private static final String VER_APLIC = "SEFAZ-STUB";

	private final Map<String, String> autorizadas = new HashMap<>();
	private final Set<String> canceladas = new HashSet<>();
	private final Map<String, List<String>> recibos = new HashMap<>();
	private final Set<String> recibosConsultados = new HashSet<>();
	private long sequencia;

	/**
	 * When set, NF-e batches are queued (103 and a receipt) even though indSinc asks for
	 * synchronous processing, as an authority that doesn't process them at once does.
	 */
	public static volatile boolean nfeAssincrona;

	public static HttpServer iniciar(int porta) throws Exception {
		SefazStub stub = new SefazStub();
		// Plain HTTP on localhost with no client certificate, whereas SEFAZ's web services require
		// TLS with the taxpayer's certificate.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
		server.createContext("/", stub::atender);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		iniciar(Integer.parseInt(args[0]));
		System.out.println("SEFAZ stand-in on http://localhost:" + args[0]);
	}

	private synchronized void atender(HttpExchange troca) {
		try (troca) {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			Element envelope = fabrica.newDocumentBuilder().parse(troca.getRequestBody()).getDocumentElement();
			Element dadosMsg = filho(filho(envelope, "Body"), null);
			Element pedido = filho(dadosMsg, null);
			String resposta;
			switch (pedido.getLocalName()) {
				case "consStatServ":
					resposta = "<retConsStatServ versao=\"4.00\" xmlns=\"" + NFE + "\">" + tag("tpAmb", texto(pedido, "tpAmb"))
							+ tag("verAplic", VER_APLIC) + tag("cStat", "107") + tag("xMotivo", "Servico em Operacao")
							+ tag("cUF", texto(pedido, "cUF")) + tag("dhRecbto", agora()) + tag("tMed", "1") + "</retConsStatServ>";
					break;
				case "enviNFe":
					resposta = autorizar(pedido);
					break;
				case "consReciNFe":
					resposta = consultarRecibo(pedido);
					break;
				case "envEvento":
					resposta = registrarEventos(pedido);
					break;
				default:
					throw new IllegalArgumentException("Servico nao atendido: " + pedido.getLocalName());
			}
			byte[] corpo = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
					+ "<soap:Body><nfeResultMsg xmlns=\"" + dadosMsg.getNamespaceURI() + "\">" + resposta
					+ "</nfeResultMsg></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
			troca.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=UTF-8");
			troca.sendResponseHeaders(200, corpo.length);
			troca.getResponseBody().write(corpo);
		} catch (Exception e) {
			byte[] erro = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			try (OutputStream saida = troca.getResponseBody()) {
				troca.sendResponseHeaders(500, erro.length);
				saida.write(erro);
			} catch (Exception ignorada) {
			}
		}
	}

	private String autorizar(Element enviNFe) {
		List<String> protocolos = new ArrayList<>();
		String tpAmb = "", cUF = "", modelo = "";
		for (Element nfe : elementos(enviNFe, "NFe")) {
			Element infNFe = elementos(nfe, "infNFe").get(0);
			String chave = infNFe.getAttribute("Id").replace("NFe", "");
			tpAmb = texto(infNFe, "tpAmb");
			cUF = texto(infNFe, "cUF");
			modelo = texto(infNFe, "mod");
			String nProt = null;
			String prot = tag("tpAmb", tpAmb) + tag("verAplic", VER_APLIC) + tag("chNFe", chave) + tag("dhRecbto", agora());
			// Only the key's length and check digit are checked here. SEFAZ also validates the
			// schema and the XML signature and rejects the NF-e on a failure, so an authorisation
			// from this stub proves neither.
			if (chave.length() != 44 || modulo11(chave.substring(0, 43)) != chave.charAt(43) - '0') {
				prot += tag("cStat", "253") + tag("xMotivo", "Rejeicao: Digito Verificador da chave de acesso composta invalida");
			} else if (autorizadas.containsKey(chave)) {
				prot += tag("cStat", "204") + tag("xMotivo", "Rejeicao: Duplicidade de NF-e");
			} else {
				nProt = novoNumero(cUF);
				autorizadas.put(chave, nProt);
				prot += tag("nProt", nProt) + tag("digVal", texto(nfe, "DigestValue")) + tag("cStat", "100")
						+ tag("xMotivo", "Autorizado o uso da NF-e");
			}
			protocolos.add("<protNFe versao=\"4.00\"><infProt" + (nProt == null ? "" : " Id=\"ID" + nProt + "\"") + ">" + prot + "</infProt></protNFe>");
		}
		String situacao, corpo;
		if ("65".equals(modelo) || "1".equals(texto(enviNFe, "indSinc")) && !nfeAssincrona) {
			situacao = tag("cStat", "104") + tag("xMotivo", "Lote processado");
			corpo = String.join("", protocolos);
		} else {
			String nRec = novoNumero(cUF);
			recibos.put(nRec, protocolos);
			situacao = tag("cStat", "103") + tag("xMotivo", "Lote recebido com sucesso");
			corpo = "<infRec>" + tag("nRec", nRec) + tag("tMed", "1") + "</infRec>";
		}
		return "<retEnviNFe versao=\"4.00\" xmlns=\"" + NFE + "\">" + tag("tpAmb", tpAmb) + tag("verAplic", VER_APLIC) + situacao
				+ tag("cUF", cUF) + tag("dhRecbto", agora()) + corpo + "</retEnviNFe>";
	}

	private String consultarRecibo(Element consReciNFe) {
		String nRec = texto(consReciNFe, "nRec");
		List<String> protocolos = recibos.get(nRec);
		String situacao;
		if (protocolos == null) {
			situacao = tag("cStat", "106") + tag("xMotivo", "Lote nao localizado");
		} else if (recibosConsultados.add(nRec)) {
			situacao = tag("cStat", "105") + tag("xMotivo", "Lote em processamento");
			protocolos = null;
		} else {
			situacao = tag("cStat", "104") + tag("xMotivo", "Lote processado");
		}
		return "<retConsReciNFe versao=\"4.00\" xmlns=\"" + NFE + "\">" + tag("tpAmb", texto(consReciNFe, "tpAmb"))
				+ tag("verAplic", VER_APLIC) + tag("nRec", nRec) + situacao + tag("cUF", nRec.length() == 15 ? nRec.substring(0, 2) : "")
				+ tag("dhRecbto", agora()) + (protocolos == null ? "" : String.join("", protocolos)) + "</retConsReciNFe>";
	}

	private String registrarEventos(Element envEvento) {
		String cOrgao = "", tpAmb = "";
		StringBuilder retornos = new StringBuilder();
		for (Element evento : elementos(envEvento, "infEvento")) {
			cOrgao = texto(evento, "cOrgao");
			tpAmb = texto(evento, "tpAmb");
			String chave = texto(evento, "chNFe");
			String tpEvento = texto(evento, "tpEvento");
			String ret = tag("tpAmb", tpAmb) + tag("verAplic", VER_APLIC) + tag("cOrgao", cOrgao);
			if (!"110111".equals(tpEvento)) {
				ret += tag("cStat", "491") + tag("xMotivo", "Rejeicao: Evento nao atendido pelo Web Service");
			} else if (!autorizadas.containsKey(chave)) {
				ret += tag("cStat", "217") + tag("xMotivo", "Rejeicao: NF-e nao consta na base de dados da SEFAZ");
			} else if (!autorizadas.get(chave).equals(texto(evento, "nProt"))) {
				ret += tag("cStat", "222") + tag("xMotivo", "Rejeicao: Protocolo de Autorizacao de Uso difere do cadastrado");
			} else if (!canceladas.add(chave)) {
				ret += tag("cStat", "573") + tag("xMotivo", "Rejeicao: Duplicidade de Evento");
			} else {
				ret += tag("cStat", "135") + tag("xMotivo", "Evento registrado e vinculado a NF-e") + tag("chNFe", chave)
						+ tag("tpEvento", tpEvento) + tag("xEvento", "Cancelamento registrado") + tag("nSeqEvento", texto(evento, "nSeqEvento"))
						+ tag("dhRegEvento", agora()) + tag("nProt", novoNumero(cOrgao));
			}
			retornos.append("<retEvento versao=\"1.00\"><infEvento>").append(ret).append("</infEvento></retEvento>");
		}
		return "<retEnvEvento versao=\"1.00\" xmlns=\"" + NFE + "\">" + tag("idLote", texto(envEvento, "idLote")) + tag("tpAmb", tpAmb)
				+ tag("verAplic", VER_APLIC) + tag("cOrgao", cOrgao) + tag("cStat", "128") + tag("xMotivo", "Lote de Evento Processado")
				+ retornos + "</retEnvEvento>";
	}

	/** Check digit of the access key: weights 2 to 9 from the right; a remainder of 0 or 1 gives 0. */
	private static int modulo11(String digitos) {
		int soma = 0;
		for (int i = 0; i < digitos.length(); i++) {
			soma += (digitos.charAt(digitos.length() - 1 - i) - '0') * (2 + i % 8);
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}

	/** A 15-digit number: the state code, the year and a sequence. */
	private String novoNumero(String cUF) {
		return String.format("%2s%02d%011d", cUF, OffsetDateTime.now().getYear() % 100, ++sequencia).replace(' ', '0');
	}

	private static String agora() {
		return OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
	}

	private static String tag(String nome, String valor) {
		return "<" + nome + ">" + valor + "</" + nome + ">";
	}

	private static Element filho(Element pai, String nome) {
		for (Node no = pai.getFirstChild(); no != null; no = no.getNextSibling()) {
			if (no instanceof Element && (nome == null || nome.equals(no.getLocalName()))) {
				return (Element) no;
			}
		}
		throw new IllegalArgumentException("Elemento nao encontrado: " + nome);
	}

	private static List<Element> elementos(Element pai, String nome) {
		NodeList nos = pai.getElementsByTagNameNS("*", nome);
		List<Element> lista = new ArrayList<>();
		for (int i = 0; i < nos.getLength(); i++) {
			lista.add((Element) nos.item(i));
		}
		return lista;
	}

	private static String texto(Element pai, String nome) {
		List<Element> lista = elementos(pai, nome);
		return lista.isEmpty() ? "" : lista.get(0).getTextContent().trim();
	}
}
