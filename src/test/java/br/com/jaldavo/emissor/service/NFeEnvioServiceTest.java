/*
 * Unit tests that call NFeEnvioService directly, without Spring, on request DTOs read from JSON
 * with Jackson. The converter helper runs an item through the product, ICMS, PIS and COFINS
 * conversions, each adding into the totals held by the NFeRequest, and convertTotal then reads
 * those sums. The asserts trace that arithmetic item by item. The remaining tests cover the access
 * key, padding, rounding and the QR code hash.
 */
package br.com.jaldavo.emissor.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.jaldavo.emissor.dto.DetRequest;
import br.com.jaldavo.emissor.dto.NFeRequest;
import br.com.jaldavo.emissor.dto.TotalRequest;
import br.com.jaldavo.emissor.util.Util;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TNFe;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

class NFeEnvioServiceTest {

	private final NFeEnvioService servico = new NFeEnvioService();
	private final ObjectMapper json = new ObjectMapper();

	@Test
	void chaveDeAcessoEDigito() throws Exception {
		NFeRequest nfe = json.readValue("{\"ideRequest\":{\"cuf\":35,\"mod\":\"NFCE\",\"serie\":\"1\",\"nNf\":\"123\",\"tpEmis\":\"NORMAL\"},"
				+ "\"emitRequest\":{\"cnpj\":\"11.222.333/0001-81\"}}", NFeRequest.class);
		String id = servico.gerarID(nfe, "2612");

		// As gerarID builds the ID it fills cNf and cDV on ideRequest. The ID is "NFe", then 35,
		// the given 2612 and the CNPJ without punctuation, then 65 for NFCE, series 001, number
		// 000000123 and tpEmis 1 for NORMAL.
		assertEquals("NFe35261211222333000181650010000001231" + nfe.getIdeRequest().getcNf() + nfe.getIdeRequest().getcDV(), id);
		assertEquals(8, nfe.getIdeRequest().getcNf().length());
		assertEquals(servico.modulo11(id.substring(3, 46)), Integer.parseInt(nfe.getIdeRequest().getcDV()));
		// rest 3 gives 11 - 3; rests 0 and 1 give 0; rest 10 gives 1
		assertEquals(8, servico.modulo11("3526121122233300018165001000000123193503219"));
		assertEquals(0, servico.modulo11("3526121122233300018165001000000123193503212"));
		assertEquals(0, servico.modulo11("3526121122233300018165001000000123193503218"));
		assertEquals(1, servico.modulo11("3526121122233300018165001000000123193503217"));
	}

	private DetRequest item(String vProd, String vDesc, String percetualTrib, String cst, String pICMS, String pRedBC, String pis, String cofins)
			throws Exception {
		// vDesc is inserted unquoted, so callers pass either a quoted value or a JSON null.
		return json.readValue(String.format("{\"prod\":{\"vProd\":\"%s\",\"vDesc\":%s,\"percetualTrib\":\"%s\",\"indTot\":\"COMPOE\"},"
				+ "\"imposto\":{\"icms\":{\"orig\":\"0\",\"cst\":\"%s\",\"pICMS\":\"%s\",\"pRedBC\":\"%s\"},\"pis\":{\"cst\":\"%s\"},"
				+ "\"cofins\":{\"cst\":\"%s\",\"pCOFINS\":\"7.6000\"}}}", vProd, vDesc, percetualTrib, cst, pICMS, pRedBC, pis, cofins), DetRequest.class);
	}

	private TNFe.InfNFe.Det.Imposto.ICMS converter(NFeRequest nfe, DetRequest item) {
		servico.convertProd(item, nfe);
		TNFe.InfNFe.Det.Imposto.ICMS icms = servico.convertICMS(item, nfe);
		servico.convertPis(item, nfe);
		servico.convertCOFINS(item, nfe);
		return icms;
	}

	@Test
	void cstsDoICMSETotais() throws Exception {
		NFeRequest nfe = new NFeRequest();
		nfe.setTotal(new TotalRequest());

		// For CST 00 the base is the whole vProd, 100.00, not reduced by the 10.00 discount, and
		// 18% of it gives 18.00.
		TNFe.InfNFe.Det.Imposto.ICMS icms00 = converter(nfe, item("100.00", "\"10.00\"", "10", "00", "18", "0", "01", "01"));
		assertEquals("100.00", icms00.getICMS00().getVBC());
		assertEquals("18.00", icms00.getICMS00().getVICMS());
		// CST 20: the base is vProd less pRedBC percent
		TNFe.InfNFe.Det.Imposto.ICMS icms20 = converter(nfe, item("100.00", "null", "", "20", "12", "24", "49", "06"));
		// 100.00 less 24% is 76.00, and 12% of that is 9.12.
		assertEquals("76.00", icms20.getICMS20().getVBC());
		assertEquals("9.12", icms20.getICMS20().getVICMS());
		assertNotNull(converter(nfe, item("30.00", "null", "0", "60", "18", "0", "06", "49")).getICMS60());
		// CSOSN 102 declares no ICMS, whatever the rate: nothing goes into the totals
		assertNotNull(converter(nfe, item("20.00", "\"0.00\"", "0", "102", "18", "0", "07", "08")).getICMSSN102());

		// vBC is 100 + 76 and vICMS 18 + 9.12, and vProd is 100 + 100 + 30 + 20. vNF is 250 less
		// the single 10.00 discount, and vTotTrib is 10% of the first item's 100.00. PIS is 0.00
		// with no rate given, and COFINS is 7.6% of the first item only.
		TNFe.InfNFe.Total.ICMSTot total = servico.convertTotal(nfe).getICMSTot();
		assertEquals("176.00", total.getVBC());
		assertEquals("27.12", total.getVICMS());
		assertEquals("250.00", total.getVProd());
		assertEquals("10.00", total.getVDesc());
		assertEquals("240.00", total.getVNF());
		assertEquals("10.00", total.getVTotTrib());
		assertEquals("0.00", total.getVPIS());
		assertEquals("7.60", total.getVCOFINS());

		// a second CST 01 item: PIS and COFINS are taken on its own vProd
		DetRequest segundo = item("50.00", "null", "0", "60", "0", "0", "01", "01");
		converter(nfe, segundo);
		assertEquals("50.00", segundo.getImposto().getPIS().getvBC());
		assertEquals("50.00", segundo.getImposto().getCOFINS().getvBC());
		// COFINS grows by 7.6% of 50.00, which is 3.80, taking it from 7.60 to 11.40.
		assertEquals("11.40", servico.convertTotal(nfe).getICMSTot().getVCOFINS());

		// CSTs 40 and 50 (suspension) fill the ICMS40 group; they and 99 add no ICMS to the totals
		assertNotNull(servico.convertICMS(item("10.00", "null", "0", "40", "18", "0", "01", "01"), nfe).getICMS40());
		assertEquals("50", servico.convertICMS(item("10.00", "null", "0", "50", "18", "0", "01", "01"), nfe).getICMS40().getCST());
		// CST 99 comes back in the ICMSSN500 group with CSOSN 500.
		assertEquals("500", servico.convertICMS(item("10.00", "null", "0", "99", "18", "0", "01", "01"), nfe).getICMSSN500().getCSOSN());
		// These direct convertICMS calls leave the ICMS totals at the 176.00 and 27.12 reached
		// above.
		assertEquals("176.00", servico.convertTotal(nfe).getICMSTot().getVBC());
		assertEquals("27.12", servico.convertTotal(nfe).getICMSTot().getVICMS());
		assertEquals("760000.00", servico.convertICMS(item("1000000.00", "null", "0", "20", "12", "24", "01", "01"), nfe).getICMS20().getVBC());
	}

	@Test
	void semTributoAproximadoNaoEnviaVTotTrib() throws Exception {
		NFeRequest nfe = new NFeRequest();
		nfe.setTotal(new TotalRequest());
		converter(nfe, item("10.00", "null", "", "00", "18", "0", "01", "01"));
		// With an empty percetualTrib, vTotTrib is left out entirely rather than sent as 0.00.
		assertNull(servico.convertTotal(nfe).getICMSTot().getVTotTrib());
	}

	@Test
	void lpadToEScale() {
		assertEquals("007", servico.lpadTo("7", 3, '0'));
		// A longer value keeps its first characters, and surrounding spaces are trimmed before
		// padding.
		assertEquals("1234", servico.lpadTo("12345", 4, '0'));
		assertEquals("05", servico.lpadTo(" 5 ", 2, '0'));
		// Two decimals are kept and ties go to the even digit, so 2.345 becomes 2.34 and 2.355
		// becomes 2.36.
		assertEquals("2.34", servico.scale(new BigDecimal("2.345")));
		assertEquals("2.36", servico.scale(new BigDecimal("2.355")));
	}

	@Test
	void hashDoQRCode() {
		// The CSC does not appear in the URL, which is the base address, then ?p=, then the key,
		// the three codes and the hash joined by bars.
		assertEquals("http://localhost/qrcode?p=35261211222333000181650010000001231935032198|2|2|1|2C2058DA4C5FBFA9B0E436AA836EB2233C342DAB",
				Util.getCodeQRCode("35261211222333000181650010000001231935032198", "2", "2", "1", "CSCTESTE123", "http://localhost/qrcode"));
	}
}
