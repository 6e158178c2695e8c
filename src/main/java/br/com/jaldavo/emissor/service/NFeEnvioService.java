/*
 * Builds, sends and records electronic invoices (NF-e or NFC-e) for a company whose certificate
 * and configuration come from ConfiguracaoService. envioNFe takes an NFeRequest and generates the
 * access key. It then converts the identification, issuer, recipient, items, taxes, totals and
 * payments into the library's schema objects and sends a batch holding one note. The item
 * conversions share one TotalRequest on the request and add to it as they go, so convertTotal must
 * run only after every item is converted. On authorisation the processed XML is saved and its
 * protocol data returned, any failure surfaces as NotFoundException, and verificarStatus
 * separately queries the service status.
 */
package br.com.jaldavo.emissor.service;

import br.com.jaldavo.emissor.dto.CertificadoEmpresaDTO;
import br.com.jaldavo.emissor.dto.DetRequest;
import br.com.jaldavo.emissor.dto.NFeProtResponse;
import br.com.jaldavo.emissor.dto.NFeRequest;
import br.com.jaldavo.emissor.dto.NotFoundException;
import br.com.jaldavo.emissor.dto.PagRequest;
import br.com.jaldavo.emissor.dto.TotalRequest;
import br.com.jaldavo.emissor.enums.NFeEnum;
import br.com.jaldavo.emissor.enums.StatusEnum;
import br.com.jaldavo.emissor.enums.TipoAmbEnum;
import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.dom.enuns.ServicosEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEnderEmi;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEndereco;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TEnviNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TRetEnviNFe;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUf;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TUfEmi;
import br.com.swconsultoria.nfe.schema_4.retConsReciNFe.TRetConsReciNFe;
import br.com.swconsultoria.nfe.schema_4.retConsStatServ.TRetConsStatServ;
import br.com.swconsultoria.nfe.util.WebServiceUtil;
import br.com.swconsultoria.nfe.util.XmlNfeUtil;
import br.com.jaldavo.emissor.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton. The only instance state is the injected ConfiguracaoService; per-call data
 * lives on the NFeRequest passed in, which the conversions change as they run.
 */
@Service
public class NFeEnvioService {

    /**
     * Pause in milliseconds between receipt queries while the batch is still being processed.
     */
    private static final int DOIS_SEGUNDOS = 2000;

    private final static Logger logger = LoggerFactory.getLogger(NFeEnvioService.class);

    /**
     * Version string passed to Util.getCodeQRCode when the NFC-e QR code is built.
     */
    private static final String VERSAO_QR_CODE = "2";

    /**
     * Shared source for the eight-digit random code cNF placed in each access key.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Supplies the certificate and initial configuration for a CNPJ and environment; every library
     * call in this class uses that configuration.
     */
    @Autowired
    private ConfiguracaoService configuracaoService;

    /**
     * The certificate lookup runs first and its configuration is used for the query. The status
     * query always targets the NFC-e service, and library errors are rethrown as NotFoundException.
     */
    public TRetConsStatServ verificarStatus(String cnpj, TipoAmbEnum ambiente) throws NotFoundException {
        CertificadoEmpresaDTO certificadoEmpresaDTO = configuracaoService.buscarCetificadoExistente(cnpj, ambiente);

        try {
            TRetConsStatServ retorno = Nfe.statusServico(certificadoEmpresaDTO.getConfiguracoesIniciaisNfe(), DocumentoEnum.NFCE);
            logger.info("Status: {}", retorno.getCStat());
            logger.info("Motivo: {}", retorno.getXMotivo());
            logger.info("Data: {}", retorno.getDhRecbto());
            return retorno;
        } catch (NfeException e) {
            logger.info("NfeException [verificarStatus]: {}", e.getMessage());
            throw new NotFoundException(e);
        }
    }

    /**
     * Sends one note and returns its protocol data plus the saved XML path. The steps must keep
     * their order: key first, then identification, items (which fill the totals), convertTotal,
     * assembly, QR code and sending. Any exception, including the NfeException thrown on rejection
     * below, is logged and rethrown as NotFoundException carrying only the message.
     */
    public NFeProtResponse envioNFe(NFeRequest nfeRequest) throws NotFoundException {
        try {
            CertificadoEmpresaDTO certificadoEmpresaDTO = configuracaoService
                    .buscarCetificadoExistente(nfeRequest.getEmitRequest().getCnpj(), nfeRequest.getIdeRequest().getTpAmb());

            TNFe nfe = new TNFe();
            TNFe.InfNFe infNFe = new TNFe.InfNFe();

            // gerarID must run before convertIde, because it writes the random cNF and the check
            // digit cDV onto the ideRequest and convertIde copies them into ide, so the key and
            // the ide fields agree.
            nfeRequest.setId(gerarID(nfeRequest, Util.dateAAMMToString()));
            infNFe.setId(nfeRequest.getId());
            infNFe.setVersao(nfeRequest.getVersao());

            TNFe.InfNFe.Ide ide = convertIde(nfeRequest);
            infNFe.setIde(ide);

            TNFe.InfNFe.Emit emit = convertEmit(nfeRequest);
            infNFe.setEmit(emit);

            // dest is null when there is no recipient, and a null element is left out of the
            // marshalled note.
            TNFe.InfNFe.Dest dest = converterDest(nfeRequest);
            infNFe.setDest(dest);

            // A fresh TotalRequest is set before the item loop so the sums start over on every
            // call; convertProd, convertICMS, convertPis and convertCOFINS add to it, and
            // convertTotal reads it.
            nfeRequest.setTotal(new TotalRequest());
            for (DetRequest detRequest : nfeRequest.getDetRequest()) {
                TNFe.InfNFe.Det det = new TNFe.InfNFe.Det();
                // nItem is copied as text; a null item number throws and the whole send fails.
                det.setNItem(detRequest.getnItem().toString());

                // convertProd adds this item's vProd to the running total; the tax conversions
                // take the item's own vProd as their base.
                det.setProd(convertProd(detRequest, nfeRequest));

                TNFe.InfNFe.Det.Imposto imposto = new TNFe.InfNFe.Det.Imposto();

                // Each tax group is wrapped in a JAXBElement named after its tag because Imposto
                // holds its children in a generic content list; ICMS, PIS and COFINS are added in
                // that order.
                JAXBElement<TNFe.InfNFe.Det.Imposto.ICMS> icmsElement = new JAXBElement<>(new QName("ICMS"),
                        TNFe.InfNFe.Det.Imposto.ICMS.class, convertICMS(detRequest, nfeRequest));
                imposto.getContent().add(icmsElement);

                JAXBElement<TNFe.InfNFe.Det.Imposto.PIS> pisElement = new JAXBElement<>(new QName("PIS"),
                        TNFe.InfNFe.Det.Imposto.PIS.class, convertPis(detRequest, nfeRequest));
                imposto.getContent().add(pisElement);

                JAXBElement<TNFe.InfNFe.Det.Imposto.COFINS> cofinsElement = new JAXBElement<>(new QName("COFINS"),
                        TNFe.InfNFe.Det.Imposto.COFINS.class, convertCOFINS(detRequest, nfeRequest));
                imposto.getContent().add(cofinsElement);

                det.setImposto(imposto);
                infNFe.getDet().add(det);
            }

            TNFe.InfNFe.Total total = convertTotal(nfeRequest);
            infNFe.setTotal(total);

            TNFe.InfNFe.Transp transp = new TNFe.InfNFe.Transp();
            // Freight mode is fixed to 9 for every note; no transport data is read from the
            // request.
            transp.setModFrete("9");
            infNFe.setTransp(transp);

            TNFe.InfNFe.Pag pag = new TNFe.InfNFe.Pag();

            // Each payment becomes one detPag with its type and amount copied as strings; the card
            // group is added only when the request carries card data.
            for (PagRequest pagRequest : nfeRequest.getPagamentos()) {
                TNFe.InfNFe.Pag.DetPag detPag = new TNFe.InfNFe.Pag.DetPag();
                detPag.setTPag(pagRequest.gettPag());
                detPag.setVPag(pagRequest.getvPag());

                if (pagRequest.getCard() != null) {
                    TNFe.InfNFe.Pag.DetPag.Card card = new TNFe.InfNFe.Pag.DetPag.Card();
                    card.setCAut(pagRequest.getCard().getcAut());
                    card.setCNPJ(pagRequest.getCard().getCNPJ());
                    card.setTBand(pagRequest.getCard().gettBand());
                    card.setTpIntegra(pagRequest.getCard().getTpIntegra());

                    detPag.setCard(card);
                }

                pag.getDetPag().add(detPag);
            }

            TNFe.InfNFe.InfAdic infAdic = new TNFe.InfNFe.InfAdic();
            // A null infCpl is sent as an empty string.
            infAdic.setInfCpl(nfeRequest.getInfCpl() != null ? nfeRequest.getInfCpl() : "");
            infNFe.setInfAdic(infAdic);

            infNFe.setPag(pag);

            nfe.setInfNFe(infNFe);

            TEnviNFe enviNFe = new TEnviNFe();

            // The batch version comes from the company configuration, while the note version in
            // infNFe came from the request.
            enviNFe.setVersao(certificadoEmpresaDTO.getVersao());
            enviNFe.setIdLote(nfeRequest.getIdLote());
            // Synchronous processing is requested, so the NFC-e path expects the protocol in the
            // immediate reply. An NF-e takes it from there too when the batch was processed at
            // once; otherwise it waits for a receipt and queries it.
            enviNFe.setIndSinc("1");
            // The batch carries exactly one note, which is why later code reads index 0.
            enviNFe.getNFe().add(nfe);

            // The library returns the batch it prepared, which replaces enviNFe; the QR supplement
            // below is attached to that returned object, so it is the one logged and sent.
            enviNFe = Nfe.montaNfe(certificadoEmpresaDTO.getConfiguracoesIniciaisNfe(), enviNFe, false);

            // Any tipoNFe other than NFCE, including null, skips the QR code and is sent as an
            // NF-e further down.
            if (NFeEnum.NFCE.equals(nfeRequest.getTipoNFe())) {
                // The key is passed without its three-letter NFe prefix, leaving 44 digits.
                // idToken is parsed as an int and printed back, which drops leading zeros, so
                // 000001 becomes 1; a non-numeric token throws NumberFormatException, which ends
                // up as NotFoundException.
                String qrCode = Util.getCodeQRCode(infNFe.getId().substring(3),
                        VERSAO_QR_CODE,
                        ide.getTpAmb(),
                        String.valueOf(Integer.parseInt(certificadoEmpresaDTO.getIdToken())),
                        certificadoEmpresaDTO.getCsc(),
                        WebServiceUtil.getUrl(certificadoEmpresaDTO.getConfiguracoesIniciaisNfe(), DocumentoEnum.NFCE, ServicosEnum.URL_QRCODE));

                TNFe.InfNFeSupl infNFeSupl = new TNFe.InfNFeSupl();
                infNFeSupl.setQrCode(qrCode);
                // Both URLs come from WebServiceUtil for the NFC-e document under the company
                // configuration: URL_QRCODE feeds the QR code and URL_CONSULTANFCE the urlChave.
                infNFeSupl.setUrlChave(WebServiceUtil.getUrl(certificadoEmpresaDTO.getConfiguracoesIniciaisNfe(),
                        DocumentoEnum.NFCE, ServicosEnum.URL_CONSULTANFCE));

                // The supplement goes on the first note of the prepared batch, the only one it
                // holds.
                enviNFe.getNFe().get(0).setInfNFeSupl(infNFeSupl);

                // The QR code is also stored on the request, which is returned inside the
                // response.
                nfeRequest.setQrCode(qrCode);
            }

            // The whole batch XML is logged at info level before sending.
            logger.info("envioNFe - Xml de envio NFE: " + XmlNfeUtil.objectToXml(enviNFe));

            NFeProtResponse protResponse = new NFeProtResponse();

            // The document type given to the library is NFCE only for NFC-e requests; anything
            // else, including a null tipoNFe, goes as NFE.
            TRetEnviNFe retorno = Nfe.enviarNfe(certificadoEmpresaDTO.getConfiguracoesIniciaisNfe(), enviNFe,
                    NFeEnum.NFCE.equals(nfeRequest.getTipoNFe()) ? DocumentoEnum.NFCE : DocumentoEnum.NFE);

            // This branch is taken for every NFC-e and for an NF-e whose first reply already
            // reports the batch processed; an NF-e with any other status falls through to the
            // receipt flow.
            if (NFeEnum.NFCE.equals(nfeRequest.getTipoNFe()) || retorno.getCStat().equals(StatusEnum.LOTE_PROCESSADO.getCodigo())) {
                // On this path the batch must already be processed, and the single protocol
                // must be authorised, before anything is saved.
                if (!retorno.getCStat().equals(StatusEnum.LOTE_PROCESSADO.getCodigo()))
                    throw new NotFoundException("Status:" + retorno.getCStat() + " - Motivo:" + retorno.getXMotivo());

                if (!retorno.getProtNFe().getInfProt().getCStat().equals(StatusEnum.AUTORIZADO.getCodigo()))
                    throw new NotFoundException("Status:" + retorno.getProtNFe().getInfProt().getCStat() + " - Motivo:" +
                            retorno.getProtNFe().getInfProt().getXMotivo());

                // criaNfeProc joins the sent batch and the returned protocol into the XML that is
                // logged and saved.
                String xmlString = XmlNfeUtil.criaNfeProc(enviNFe, retorno.getProtNFe());
                logger.info("envioNFe - Xml de retorno NFE: " + xmlString);

                protResponse.setNfeRequest(nfeRequest);
                protResponse.setId(retorno.getProtNFe().getInfProt().getId());
                protResponse.setChNFe(retorno.getProtNFe().getInfProt().getChNFe());
                protResponse.setxMotivo(retorno.getProtNFe().getInfProt().getXMotivo());
                protResponse.setcStat(retorno.getProtNFe().getInfProt().getCStat());
                protResponse.setDhRecbto(retorno.getProtNFe().getInfProt().getDhRecbto());
                protResponse.setDigVal(retorno.getProtNFe().getInfProt().getDigVal());
                protResponse.setnProt(retorno.getProtNFe().getInfProt().getNProt());
                protResponse.setTpAmb(retorno.getProtNFe().getInfProt().getTpAmb());
                protResponse.setVersaoAplic(retorno.getProtNFe().getInfProt().getVerAplic());

                // The file is saved under the note ID, the environment name resolved from the
                // protocol's tpAmb and today's date; the returned path goes into the response.
                String caminhoXML = Util.salvarXML(xmlString, infNFe.getId(),
                        TipoAmbEnum.getAmbiente(retorno.getProtNFe().getInfProt().getTpAmb()).getNome(), LocalDate.now());

                protResponse.setCaminhoXML(caminhoXML);

                logger.info("Status:" + retorno.getProtNFe().getInfProt().getCStat());
                logger.info("Motivo:" + retorno.getProtNFe().getInfProt().getXMotivo());
                logger.info("Data:" + retorno.getProtNFe().getInfProt().getDhRecbto());
                logger.info("Protocolo:" + retorno.getProtNFe().getInfProt().getNProt());

                return protResponse;
            }

            // Otherwise, on the NF-e path, the first reply only confirms the batch was received;
            // authorisation comes later from consultaRecibo.
            if (!retorno.getCStat().equals(StatusEnum.LOTE_RECEBIDO.getCodigo()))
                throw new NfeException("Status:" + retorno.getCStat() + " - Motivo:" + retorno.getXMotivo());

            // The receipt number from the first reply identifies the batch in every later query.
            String recibo = retorno.getInfRec().getNRec();

            TRetConsReciNFe retornoNfe;

            // Polls the receipt every two seconds for as long as the reply says the batch is still
            // in processing, and the loop sets no limit on attempts. An interrupt during the sleep
            // throws InterruptedException, which the outer catch turns into NotFoundException.
            while (true) {
                retornoNfe = Nfe.consultaRecibo(certificadoEmpresaDTO.getConfiguracoesIniciaisNfe(), recibo, DocumentoEnum.NFE);

                // Only the processing status repeats the query; an error status also ends the loop
                // and is reported by the check below.
                if (!retornoNfe.getCStat().equals(StatusEnum.LOTE_EM_PROCESSAMENTO.getCodigo())) {
                    break;
                }

                logger.info("Lote Em Processamento, vai tentar novamente apos 2 Segundo.");
                Thread.sleep(DOIS_SEGUNDOS);
            }

            // Once polling stops, the batch must report processed; otherwise the reply's status
            // and reason become the exception message.
            if (!retornoNfe.getCStat().equals(StatusEnum.LOTE_PROCESSADO.getCodigo())) {
                throw new NfeException("Status:" + retornoNfe.getCStat() + " - " + retornoNfe.getXMotivo());
            }

            // Only the first protocol is checked, matching the single note placed in the batch.
            if (!retornoNfe.getProtNFe().get(0).getInfProt().getCStat().equals(StatusEnum.AUTORIZADO.getCodigo())) {
                throw new NfeException("Status:" + retornoNfe.getProtNFe().get(0).getInfProt().getCStat() + " - "
                        + retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());
            }

            // From here the steps mirror the synchronous branch above, reading the protocol from
            // the receipt reply instead of the first reply.
            String xmlString = XmlNfeUtil.criaNfeProc(enviNFe, retornoNfe.getProtNFe().get(0));
            logger.info("envioNFe - Xml de retorno NFE: " + xmlString);

            protResponse.setNfeRequest(nfeRequest);
            protResponse.setId(retornoNfe.getProtNFe().get(0).getInfProt().getId());
            protResponse.setChNFe(retornoNfe.getProtNFe().get(0).getInfProt().getChNFe());
            protResponse.setxMotivo(retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());
            protResponse.setcStat(retornoNfe.getProtNFe().get(0).getInfProt().getCStat());
            protResponse.setDhRecbto(retornoNfe.getProtNFe().get(0).getInfProt().getDhRecbto());
            protResponse.setDigVal(retornoNfe.getProtNFe().get(0).getInfProt().getDigVal());
            protResponse.setnProt(retornoNfe.getProtNFe().get(0).getInfProt().getNProt());
            protResponse.setTpAmb(retornoNfe.getProtNFe().get(0).getInfProt().getTpAmb());
            protResponse.setVersaoAplic(retornoNfe.getProtNFe().get(0).getInfProt().getVerAplic());

            String caminhoXML = Util.salvarXML(xmlString, infNFe.getId(),
                    TipoAmbEnum.getAmbiente(retornoNfe.getProtNFe().get(0).getInfProt().getTpAmb()).getNome(), LocalDate.now());

            protResponse.setCaminhoXML(caminhoXML);

            logger.info("Status:" + retornoNfe.getProtNFe().get(0).getInfProt().getCStat());
            logger.info("Motivo:" + retornoNfe.getProtNFe().get(0).getInfProt().getXMotivo());
            logger.info("Data:" + retornoNfe.getProtNFe().get(0).getInfProt().getDhRecbto());
            logger.info("Protocolo:" + retornoNfe.getProtNFe().get(0).getInfProt().getNProt());

            return protResponse;
        } catch (Exception e) {
            logger.error("Erro ao enviar nfe:", e);
            throw new NotFoundException(e.getMessage());
        }
    }

    /**
     * Builds the recipient or returns null. Only empty strings count as absent in the test: when
     * CPF and CNPJ are both empty, no recipient is sent; if either is non-empty or null, the
     * recipient is built with both values copied as given.
     */
    private TNFe.InfNFe.Dest converterDest(NFeRequest nfeRequest) {
        TNFe.InfNFe.Dest dest = new TNFe.InfNFe.Dest();

        if(nfeRequest.getDestinatarioRequest() != null && (!"".equals(nfeRequest.getDestinatarioRequest().getCpf()) || !"".equals(nfeRequest.getDestinatarioRequest().getCnpj()))){
            dest.setCPF(nfeRequest.getDestinatarioRequest().getCpf());
            dest.setCNPJ(nfeRequest.getDestinatarioRequest().getCnpj());
            dest.setXNome(nfeRequest.getDestinatarioRequest().getxNome());
            // indIEDest must be set on the recipient, since its code is read without a null check.
            dest.setIndIEDest(nfeRequest.getDestinatarioRequest().getIndIEDest().getCodigo().toString());

            // The address is optional; without it the recipient is sent without enderDest.
            if(nfeRequest.getDestinatarioRequest().getEnderDest() != null){
                TEndereco enderDest = new TEndereco();
                enderDest.setXLgr(nfeRequest.getDestinatarioRequest().getEnderDest().getxLgr());
                enderDest.setNro(nfeRequest.getDestinatarioRequest().getEnderDest().getNumero());
                enderDest.setXBairro(nfeRequest.getDestinatarioRequest().getEnderDest().getxBairro());
                enderDest.setCMun(nfeRequest.getDestinatarioRequest().getEnderDest().getcMun());
                enderDest.setXMun(nfeRequest.getDestinatarioRequest().getEnderDest().getxMun());
                // The UF text must match a TUf constant name exactly, such as SP; any other value
                // throws IllegalArgumentException.
                enderDest.setUF(TUf.valueOf(nfeRequest.getDestinatarioRequest().getEnderDest().getUf()));
                enderDest.setCEP(nfeRequest.getDestinatarioRequest().getEnderDest().getCep());
                enderDest.setFone(nfeRequest.getDestinatarioRequest().getEnderDest().getFone());
                enderDest.setCPais(nfeRequest.getDestinatarioRequest().getEnderDest().getcPais());
                enderDest.setXPais(nfeRequest.getDestinatarioRequest().getEnderDest().getxPais());

                dest.setEnderDest(enderDest);
            }

            return dest;
        }else{
            return null;
        }
    }

    /**
     * Formats a value with two decimals using banker's rounding: exact values 2.345 and 2.355 give
     * 2.34 and 2.36. Results built from doubles keep their full binary expansion until they are
     * formatted here.
     */
    public String scale(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_EVEN).toString();
    }

    /**
     * Maps the issuer and its address, copying each field as given except the UF and the CRT code.
     * The request must carry enderEmit and crt, since both are read without null checks.
     */
    public TNFe.InfNFe.Emit convertEmit(NFeRequest nfeRequest) {
        TNFe.InfNFe.Emit emit = new TNFe.InfNFe.Emit();
        emit.setCNPJ(nfeRequest.getEmitRequest().getCnpj());
        emit.setXNome(nfeRequest.getEmitRequest().getxNome());
        emit.setXFant(nfeRequest.getEmitRequest().getxFant());

        TEnderEmi enderEmit = new TEnderEmi();
        enderEmit.setXLgr(nfeRequest.getEmitRequest().getEnderEmit().getxLgr());
        enderEmit.setNro(nfeRequest.getEmitRequest().getEnderEmit().getNumero());
        enderEmit.setXCpl(nfeRequest.getEmitRequest().getEnderEmit().getxCpl());
        enderEmit.setXBairro(nfeRequest.getEmitRequest().getEnderEmit().getxBairro());
        enderEmit.setCMun(nfeRequest.getEmitRequest().getEnderEmit().getcMun());
        enderEmit.setXMun(nfeRequest.getEmitRequest().getEnderEmit().getxMun());
        // The issuer UF is fixed to SP whatever the request holds.
        enderEmit.setUF(TUfEmi.SP);
        enderEmit.setCEP(nfeRequest.getEmitRequest().getEnderEmit().getCep());
        enderEmit.setCPais(nfeRequest.getEmitRequest().getEnderEmit().getcPais());
        enderEmit.setXPais(nfeRequest.getEmitRequest().getEnderEmit().getxPais());
        enderEmit.setFone(nfeRequest.getEmitRequest().getEnderEmit().getFone());
        emit.setEnderEmit(enderEmit);

        emit.setIE(nfeRequest.getEmitRequest().getIe());
        emit.setCRT(nfeRequest.getEmitRequest().getCrt().getCodigo().toString());

        return emit;
    }

    /**
     * Copies the identification, turning each enum into its numeric code as text; each enum field
     * must be set, or a NullPointerException ends the send. cNF and cDV are the values gerarID
     * wrote just before.
     */
    public TNFe.InfNFe.Ide convertIde(NFeRequest nfeRequest) {
        TNFe.InfNFe.Ide ide = new TNFe.InfNFe.Ide();
        ide.setCUF(nfeRequest.getIdeRequest().getCuf().toString());
        ide.setCNF(nfeRequest.getIdeRequest().getcNf());
        ide.setNatOp(nfeRequest.getIdeRequest().getNatOp().getDescricao());
        ide.setMod(nfeRequest.getIdeRequest().getMod().getCodigo().toString());
        ide.setSerie(nfeRequest.getIdeRequest().getSerie());
        ide.setNNF(nfeRequest.getIdeRequest().getnNf());
        ide.setDhEmi(nfeRequest.getIdeRequest().getDhEmi());
        ide.setTpNF(nfeRequest.getIdeRequest().getTpNF().getCodigo().toString());
        ide.setIdDest(nfeRequest.getIdeRequest().getIdDest().getCodigo().toString());
        ide.setCMunFG(nfeRequest.getIdeRequest().getcMunFG());
        ide.setTpImp(nfeRequest.getIdeRequest().getTpImp().getCodigo().toString());
        ide.setTpEmis(nfeRequest.getIdeRequest().getTpEmis().getCodigo().toString());
        ide.setCDV(nfeRequest.getIdeRequest().getcDV());
        ide.setTpAmb(nfeRequest.getIdeRequest().getTpAmb().getCodigo().toString());
        ide.setFinNFe(nfeRequest.getIdeRequest().getFinNFe().getCodigo().toString());
        ide.setIndFinal(nfeRequest.getIdeRequest().getIndFinal().getCodigo().toString());
        ide.setIndPres(nfeRequest.getIdeRequest().getIndPres().getCodigo().toString());
        ide.setProcEmi(nfeRequest.getIdeRequest().getProcEmi().getCodigo().toString());
        ide.setVerProc(nfeRequest.getIdeRequest().getVerProc());

        return ide;
    }

    /**
     * Maps one product and adds its amounts to the shared totals: vProd, vDesc, vNF as vProd minus
     * vDesc and, when a tax percentage is given, vTotTrib. Example: vProd 100.00 with vDesc 10.00
     * adds 100.00 to vProd, 10.00 to vDesc and 90.00 to vNF.
     */
    public TNFe.InfNFe.Det.Prod convertProd(DetRequest detRequest, NFeRequest nfeRequest) {
        // A missing or empty percentage is written back to the request as 0 so the parse below
        // succeeds.
        if (detRequest.getProd().getPercetualTrib() == null || detRequest.getProd().getPercetualTrib().isEmpty())
            detRequest.getProd().setPercetualTrib("0");

        double percetualTrib = Double.parseDouble(detRequest.getProd().getPercetualTrib());

        // Approximate tax total: vProd 50.00 at percentage 10 adds 5 to vTotTrib; the factor is
        // built from a double, so the sum is only rounded to two places in convertTotal.
        if (percetualTrib > 0) {
            BigDecimal valorProdTmp = BigDecimal.valueOf(Double.parseDouble(detRequest.getProd().getvProd()));
            BigDecimal valorTotalTrib = valorProdTmp.multiply(new BigDecimal(percetualTrib / 100d));

            nfeRequest.getTotal().setvTotTrib(nfeRequest.getTotal().getvTotTrib().add(valorTotalTrib));
        }

        TNFe.InfNFe.Det.Prod prod = new TNFe.InfNFe.Det.Prod();
        prod.setCProd(detRequest.getProd().getcProd());
        prod.setCEAN(detRequest.getProd().getcEAN());
        prod.setXProd(detRequest.getProd().getxProd());
        prod.setNCM(detRequest.getProd().getNCM());
        prod.setCEST(detRequest.getProd().getCest());
        prod.setCFOP(detRequest.getProd().getCFOP());
        prod.setUCom(detRequest.getProd().getuCom());
        prod.setQCom(detRequest.getProd().getqCom());
        prod.setVUnCom(detRequest.getProd().getvUnCom());
        prod.setVProd(detRequest.getProd().getvProd());
        // cEANTrib is filled from the same cEAN value as cEAN.
        prod.setCEANTrib(detRequest.getProd().getcEAN());
        prod.setUTrib(detRequest.getProd().getuTrib());
        prod.setQTrib(detRequest.getProd().getqTrib());
        prod.setVUnTrib(detRequest.getProd().getvUnTrib());

        // vDesc is left out of the XML when null or exactly the text 0.00; other zero spellings
        // such as 0 are still sent.
        if (detRequest.getProd().getvDesc() != null && !detRequest.getProd().getvDesc().equals("0.00")) {
            prod.setVDesc(detRequest.getProd().getvDesc());
        }

        prod.setIndTot(detRequest.getProd().getIndTot().getCodigo().toString());

        BigDecimal valorProd = BigDecimal.valueOf(Double.parseDouble(detRequest.getProd().getvProd()));
        nfeRequest.getTotal().setvProd(nfeRequest.getTotal().getvProd().add(valorProd));

        BigDecimal valorDescProd = BigDecimal.ZERO;

        // A non-null vDesc is summed even when it is 0.00, which adds nothing; a non-numeric value
        // throws NumberFormatException.
        if (detRequest.getProd().getvDesc() != null) {
            valorDescProd = BigDecimal.valueOf(Double.parseDouble(detRequest.getProd().getvDesc()));
            nfeRequest.getTotal().setvDesc(nfeRequest.getTotal().getvDesc().add(valorDescProd));
        }

        BigDecimal valorTotalProd = valorProd.subtract(valorDescProd);
        nfeRequest.getTotal().setvNF(nfeRequest.getTotal().getvNF().add(valorTotalProd));

        return prod;
    }

    /**
     * Computes the item's ICMS base and value, writes them back to the request as two-decimal
     * strings, then picks the ICMS group by CST. For CST 40, 50, 60, 102 and 99 the computed vBC
     * and vICMS are set to zero before they reach the totals.
     */
    public TNFe.InfNFe.Det.Imposto.ICMS convertICMS(DetRequest detRequest, NFeRequest nfeRequest) {
        TNFe.InfNFe.Det.Imposto.ICMS icms = new TNFe.InfNFe.Det.Imposto.ICMS();
        BigDecimal valorTotalProd = BigDecimal.valueOf(Double.parseDouble(detRequest.getProd().getvProd()));

        BigDecimal vBC;
        BigDecimal vICMS;
        double pICMS = Double.parseDouble(detRequest.getImposto().getICMS().getpICMS());
        double pRedBC = Double.parseDouble(detRequest.getImposto().getICMS().getpRedBC());
        double reducao = 1.0;

        if (pICMS > 0 && pRedBC > 0)
            reducao = 1 - pRedBC / 100;

        // When pICMS or pRedBC is zero, reducao stays 1 and the base equals vProd. Example: vProd
        // 100.00 with pICMS 18 gives vBC 100.00 and vICMS 18.00; with pRedBC 24 as well, vBC 76.00
        // and vICMS 13.68. Both percentages must be numeric strings, or parsing throws.
        vBC = valorTotalProd.multiply(new BigDecimal(reducao));
        vICMS = vBC.multiply(new BigDecimal(pICMS / 100));

        detRequest.getImposto().getICMS().setvBC(scale(vBC));
        detRequest.getImposto().getICMS().setvICMS(scale(vICMS));

        // CST is compared exactly as text, so 0 and 00 differ; a null CST throws
        // NullPointerException.
        switch (detRequest.getImposto().getICMS().getCST()) {
            case "00":

                TNFe.InfNFe.Det.Imposto.ICMS.ICMS00 icms00 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS00();

                icms00.setOrig(detRequest.getImposto().getICMS().getOrig());
                icms00.setCST(detRequest.getImposto().getICMS().getCST());
                icms00.setModBC(detRequest.getImposto().getICMS().getModBC());
                icms00.setVBC(detRequest.getImposto().getICMS().getvBC());
                icms00.setPICMS(detRequest.getImposto().getICMS().getpICMS());
                icms00.setVICMS(detRequest.getImposto().getICMS().getvICMS());

                icms.setICMS00(icms00);

                break;

            case "20":

                TNFe.InfNFe.Det.Imposto.ICMS.ICMS20 icms20 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS20();

                icms20.setOrig(detRequest.getImposto().getICMS().getOrig());
                icms20.setCST(detRequest.getImposto().getICMS().getCST());
                icms20.setModBC(detRequest.getImposto().getICMS().getModBC());
                icms20.setVBC(detRequest.getImposto().getICMS().getvBC());
                icms20.setPICMS(detRequest.getImposto().getICMS().getpICMS());
                icms20.setVICMS(detRequest.getImposto().getICMS().getvICMS());
                icms20.setPRedBC(detRequest.getImposto().getICMS().getpRedBC());

                icms.setICMS20(icms20);

                break;

            case "40":

                TNFe.InfNFe.Det.Imposto.ICMS.ICMS40 icms40 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();

                icms40.setOrig(detRequest.getImposto().getICMS().getOrig());
                icms40.setCST(detRequest.getImposto().getICMS().getCST());

                icms.setICMS40(icms40);
                vBC = BigDecimal.ZERO;
                vICMS = BigDecimal.ZERO;

                break;

            // CST 50 is sent in the same ICMS40 group as 40, with its CST copied as given.
            case "50":

                icms40 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS40();

                icms40.setOrig(detRequest.getImposto().getICMS().getOrig());
                icms40.setCST(detRequest.getImposto().getICMS().getCST());

                icms.setICMS40(icms40);
                vBC = BigDecimal.ZERO;
                vICMS = BigDecimal.ZERO;

                break;

            case "60":

                TNFe.InfNFe.Det.Imposto.ICMS.ICMS60 icms60 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMS60();

                icms60.setOrig(detRequest.getImposto().getICMS().getOrig());
                icms60.setCST(detRequest.getImposto().getICMS().getCST());

                icms.setICMS60(icms60);
                vBC = BigDecimal.ZERO;
                vICMS = BigDecimal.ZERO;

                break;

            // CST 102 goes in the Simples Nacional group, with the CST value copied into CSOSN.
            case "102":

                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102 icmssn102 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN102();

                icmssn102.setOrig(detRequest.getImposto().getICMS().getOrig());
                icmssn102.setCSOSN(detRequest.getImposto().getICMS().getCST());

                icms.setICMSSN102(icmssn102);
                vBC = BigDecimal.ZERO;
                vICMS = BigDecimal.ZERO;

                break;

            // CST 99 is sent as the SN500 group with CSOSN fixed to 500 rather than the request's
            // CST.
            case "99":

                TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500 icmssn500 = new TNFe.InfNFe.Det.Imposto.ICMS.ICMSSN500();

                icmssn500.setOrig(detRequest.getImposto().getICMS().getOrig());
                icmssn500.setCSOSN("500");

                icms.setICMSSN500(icmssn500);
                vBC = BigDecimal.ZERO;
                vICMS = BigDecimal.ZERO;

                break;
        }

        // The totals receive this item's base and value, which are zero for the CSTs that reset
        // them above.
        nfeRequest.getTotal().setvBC(nfeRequest.getTotal().getvBC().add(vBC));
        nfeRequest.getTotal().setvICMS(nfeRequest.getTotal().getvICMS().add(vICMS));

        return icms;
    }

    /**
     * Maps the item's PIS by CST. The three fields are first reset to zero strings, so CST 49
     * sends zeros; CST 01 sends vProd as base with pPIS 0.0000 and a zero vPIS and adds that zero
     * to the total; 06, 07 and 08 send only the CST.
     */
    public TNFe.InfNFe.Det.Imposto.PIS convertPis(DetRequest detRequest, NFeRequest nfeRequest) {
        TNFe.InfNFe.Det.Imposto.PIS pis = new TNFe.InfNFe.Det.Imposto.PIS();

        detRequest.getImposto().getPIS().setvBC("0.00");
        detRequest.getImposto().getPIS().setvPIS("0.00");
        detRequest.getImposto().getPIS().setpPIS("0.0000");

        // The code is compared exactly as text; a value outside the listed codes leaves the PIS
        // element without a group.
        switch (detRequest.getImposto().getPIS().getCst()) {
            case "01":
                BigDecimal vBC = BigDecimal.valueOf(Double.parseDouble(detRequest.getProd().getvProd()));
                BigDecimal vPIS = vBC.multiply(BigDecimal.ZERO);

                detRequest.getImposto().getPIS().setvBC(scale(vBC));
                detRequest.getImposto().getPIS().setvPIS(scale(vPIS));

                TNFe.InfNFe.Det.Imposto.PIS.PISAliq pisAliq = new TNFe.InfNFe.Det.Imposto.PIS.PISAliq();

                pisAliq.setCST(detRequest.getImposto().getPIS().getCst());
                pisAliq.setVBC(detRequest.getImposto().getPIS().getvBC());
                pisAliq.setPPIS(detRequest.getImposto().getPIS().getpPIS());
                pisAliq.setVPIS(detRequest.getImposto().getPIS().getvPIS());

                pis.setPISAliq(pisAliq);

                nfeRequest.getTotal().setvPIS(nfeRequest.getTotal().getvPIS().add(vPIS));

                break;

            case "06":

                TNFe.InfNFe.Det.Imposto.PIS.PISNT pisNT = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();

                pisNT.setCST(detRequest.getImposto().getPIS().getCst());

                pis.setPISNT(pisNT);

                break;

            case "07":

                pisNT = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();

                pisNT.setCST(detRequest.getImposto().getPIS().getCst());

                pis.setPISNT(pisNT);

                break;

            case "08":

                pisNT = new TNFe.InfNFe.Det.Imposto.PIS.PISNT();

                pisNT.setCST(detRequest.getImposto().getPIS().getCst());

                pis.setPISNT(pisNT);

                break;

            case "49":

                TNFe.InfNFe.Det.Imposto.PIS.PISOutr outr = new TNFe.InfNFe.Det.Imposto.PIS.PISOutr();

                outr.setCST(detRequest.getImposto().getPIS().getCst());
                outr.setVBC(detRequest.getImposto().getPIS().getvBC());
                outr.setPPIS(detRequest.getImposto().getPIS().getpPIS());
                outr.setVPIS(detRequest.getImposto().getPIS().getvPIS());

                pis.setPISOutr(outr);

                break;
        }

        return pis;
    }

    /**
     * Maps the item's COFINS by CST. Only CST 01 computes a value and adds it to the shared total:
     * vProd 100.00 with pCOFINS 7.6 gives vBC 100.00 and vCOFINS 7.60. CST 06, 07 and 08 send only
     * the CST, and 49 writes zeros back to the request and sends them.
     */
    public TNFe.InfNFe.Det.Imposto.COFINS convertCOFINS(DetRequest detRequest, NFeRequest nfeRequest) {
        TNFe.InfNFe.Det.Imposto.COFINS cofins = new TNFe.InfNFe.Det.Imposto.COFINS();

        // The CST must not be null, since equals is called on it.
        if (detRequest.getImposto().getCOFINS().getCST().equals("01")) {
            // pCOFINS must parse as a number for CST 01; it is sent as given, not rescaled.
            double pCOFINS = Double.parseDouble(detRequest.getImposto().getCOFINS().getpCOFINS());

            BigDecimal vBC = BigDecimal.valueOf(Double.parseDouble(detRequest.getProd().getvProd()));
            BigDecimal vCOFINS = vBC.multiply(new BigDecimal(pCOFINS / 100));

            detRequest.getImposto().getCOFINS().setvBC(scale(vBC));
            detRequest.getImposto().getCOFINS().setvCOFINS(scale(vCOFINS));

            TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq cofinsAliq = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSAliq();

            cofinsAliq.setCST(detRequest.getImposto().getCOFINS().getCST());
            cofinsAliq.setVBC(detRequest.getImposto().getCOFINS().getvBC());
            cofinsAliq.setPCOFINS(detRequest.getImposto().getCOFINS().getpCOFINS());
            cofinsAliq.setVCOFINS(detRequest.getImposto().getCOFINS().getvCOFINS());

            cofins.setCOFINSAliq(cofinsAliq);

            nfeRequest.getTotal().setvCOFINS(nfeRequest.getTotal().getvCOFINS().add(vCOFINS));
        } else
            if (detRequest.getImposto().getCOFINS().getCST().equals("06") ||
                detRequest.getImposto().getCOFINS().getCST().equals("07") ||
                detRequest.getImposto().getCOFINS().getCST().equals("08")) {
                TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT cofinsSNT = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSNT();

                cofinsSNT.setCST(detRequest.getImposto().getCOFINS().getCST());

                cofins.setCOFINSNT(cofinsSNT);
            }
            else if (detRequest.getImposto().getCOFINS().getCST().equals("49")) {
                detRequest.getImposto().getCOFINS().setvBC("0.00");
                detRequest.getImposto().getCOFINS().setvCOFINS("0.00");
                detRequest.getImposto().getCOFINS().setpCOFINS("0.0000");

                TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr cofinsOutr = new TNFe.InfNFe.Det.Imposto.COFINS.COFINSOutr();

                cofinsOutr.setCST(detRequest.getImposto().getCOFINS().getCST());
                cofinsOutr.setVBC(detRequest.getImposto().getCOFINS().getvBC());
                cofinsOutr.setPCOFINS(detRequest.getImposto().getCOFINS().getpCOFINS());
                cofinsOutr.setVCOFINS(detRequest.getImposto().getCOFINS().getvCOFINS());

                cofins.setCOFINSOutr(cofinsOutr);
            }

        return cofins;
    }

    /**
     * Formats the shared totals into ICMSTot, each with two decimals. The desonerated, FCP,
     * interstate and IPI return fields are always 0.00, while vBCST, vST, vFrete, vSeg, vII, vIPI
     * and vOutro are taken from TotalRequest as they stand, since nothing in this class adds to
     * them.
     */
    public TNFe.InfNFe.Total convertTotal(NFeRequest nfeRequest) {
        TNFe.InfNFe.Total total = new TNFe.InfNFe.Total();
        TNFe.InfNFe.Total.ICMSTot icmstot = new TNFe.InfNFe.Total.ICMSTot();
        icmstot.setVBC(scale(nfeRequest.getTotal().getvBC()));
        icmstot.setVICMS(scale(nfeRequest.getTotal().getvICMS()));
        icmstot.setVICMSDeson(scale(BigDecimal.ZERO));
        icmstot.setVFCPUFDest(scale(BigDecimal.ZERO));
        icmstot.setVICMSUFDest(scale(BigDecimal.ZERO));
        icmstot.setVICMSUFRemet(scale(BigDecimal.ZERO));
        icmstot.setVFCP(scale(BigDecimal.ZERO));
        icmstot.setVFCPST(scale(BigDecimal.ZERO));
        icmstot.setVFCPSTRet(scale(BigDecimal.ZERO));
        icmstot.setVIPIDevol(scale(BigDecimal.ZERO));
        icmstot.setVBCST(scale(nfeRequest.getTotal().getvBCST()));
        icmstot.setVST(scale(nfeRequest.getTotal().getvST()));
        icmstot.setVProd(scale(nfeRequest.getTotal().getvProd()));
        icmstot.setVFrete(scale(nfeRequest.getTotal().getvFrete()));
        icmstot.setVSeg(scale(nfeRequest.getTotal().getvSeg()));
        icmstot.setVDesc(scale(nfeRequest.getTotal().getvDesc()));
        icmstot.setVII(scale(nfeRequest.getTotal().getvII()));
        icmstot.setVIPI(scale(nfeRequest.getTotal().getvIPI()));
        icmstot.setVPIS(scale(nfeRequest.getTotal().getvPIS()));
        icmstot.setVCOFINS(scale(nfeRequest.getTotal().getvCOFINS()));
        icmstot.setVOutro(scale(nfeRequest.getTotal().getvOutro()));
        icmstot.setVNF(scale(nfeRequest.getTotal().getvNF()));

        // vTotTrib is left out when its sum is exactly zero, as when no item had a tax percentage.
        if (nfeRequest.getTotal().getvTotTrib().compareTo(BigDecimal.ZERO) != 0) {
            icmstot.setVTotTrib(scale(nfeRequest.getTotal().getvTotTrib()));
        }

        total.setICMSTot(icmstot);

        return total;
    }

    /**
     * Builds the 44-digit access key with an NFe prefix, 47 characters, from fixed-width fields:
     * UF 2, AAMM 4, CNPJ 14, model 2, series 3, number 9, emission type 1, random code 8 and check
     * digit 1. It also writes cNF and cDV onto the ideRequest, so each call yields a new key.
     */
    public String gerarID(NFeRequest nfeRequest, String dataAAMM) throws NotFoundException {
        try {
            // Fields are appended in key order, each padded with zeros on the left by lpadTo; the
            // CNPJ has every non-digit removed first, so a masked CNPJ still fills its 14 digits.
            StringBuilder chave = new StringBuilder();
            // uf do emitente (2 poss)
            chave.append(lpadTo(nfeRequest.getIdeRequest().getCuf().toString(), 2, '0'));

            // AAMM Emissao
            chave.append(lpadTo(dataAAMM, 4, '0'));

            // CNPJ do emitente( 14 poss )
            chave.append(lpadTo(nfeRequest.getEmitRequest().getCnpj().replaceAll("\\D", ""), 14, '0'));

            // modelo
            chave.append(lpadTo(nfeRequest.getIdeRequest().getMod().getCodigo().toString(), 2, '0'));

            // serie
            chave.append(lpadTo(nfeRequest.getIdeRequest().getSerie(), 3, '0'));

            // numero
            chave.append(lpadTo(nfeRequest.getIdeRequest().getnNf(), 9, '0'));

            // tipo emissao
            chave.append(lpadTo(nfeRequest.getIdeRequest().getTpEmis().getCodigo().toString(), 1, '0'));

            // codigo
            nfeRequest.getIdeRequest().setcNf(lpadTo(String.valueOf(RANDOM.nextInt(100000000)), 8, '0'));
            // cNF is drawn from 0 to 99,999,999 and padded to eight digits, so it always fills its
            // slot; it is kept on the request so convertIde emits the same value.
            chave.append(nfeRequest.getIdeRequest().getcNf());

            // dv
            nfeRequest.getIdeRequest().setcDV(String.valueOf(modulo11(chave.toString())));
            // modulo11 runs over the 43 digits built so far and returns 0 to 9, so the padding
            // never alters it.
            chave.append(lpadTo(nfeRequest.getIdeRequest().getcDV(), 1, '0'));

            // The prefix is added only after the check digit, so it never enters the modulo 11
            // sum, and the QR code step strips it with substring(3).
            chave.insert(0, "NFe");

            info("Chave NF-e: " + chave.toString());

            return chave.toString();
        } catch (Exception e) {
            error("Chave NF-e: " + e.toString(), e);
            throw new NotFoundException(e.getMessage());
        }
    }

    /**
     * calculo de modulo 11
     */
    public int modulo11(String chave) {
        // Weights run from 2 to 9 starting at the rightmost digit and wrap back to 2. Example: for
        // 43, 3*2 + 4*3 = 18, 18 mod 11 = 7, check digit 11 - 7 = 4; remainders 0 and 1 give 0.
        // Characters are read as digits by subtracting '0', so the input must hold digits only.
        int total = 0;
        int peso = 2;

        for (int i = 0; i < chave.length(); i++) {
            total += (chave.charAt(chave.length() - 1 - i) - '0') * peso;
            if (++peso == 10)
                peso = 2;
        }
        int resto = total % 11;

        return (resto == 0 || resto == 1) ? 0 : (11 - resto);
    }

    /**
     * Completa a esquerda com ch ate width e corta no mesmo tamanho.
     */
    public String lpadTo(String input, int width, char ch) {
        // The input is trimmed first; a null input throws NullPointerException, which gerarID
        // turns into NotFoundException.
        StringBuffer sb = new StringBuffer(input.trim());

        while (sb.length() < width) {
            sb.insert(0, ch);
        }
        String strPad = sb.toString();
        // Longer values are cut to their leftmost width characters: lpadTo("7", 3, '0') gives 007
        // and lpadTo("12345", 3, '0') gives 123.
        if (strPad.length() > width) {
            strPad = strPad.substring(0, width);
        }
        return strPad;
    }

    /**
     * Logs the message and the exception's stack trace at error level with a fixed prefix.
     */
    private void error(String error, Exception e) {
        logger.error("| ERROR: {}", error, e);
    }

    /**
     * Logs at info level with a fixed prefix; gerarID uses it for the generated key.
     */
    private void info(String info) {
        logger.info("| INFO: " + info);
    }
}
