/*
 * Cancels an authorized NF-e by submitting a cancellation event. cancelarNFE fetches the company's
 * certificate record, parses the stored processed XML, and builds a one-event batch from that
 * XML's access key and protocol. It sends the batch with the configuration held on the record. The
 * answer counts as success only when the batch status, and then the first event's status, match
 * the expected codes. Every handled failure is logged and then leaves as an NfeException.
 */
package br.com.jaldavo.emissor.service;

import br.com.jaldavo.emissor.dto.CancelamentoResponse;
import br.com.jaldavo.emissor.dto.CertificadoEmpresaDTO;
import br.com.jaldavo.emissor.dto.NFeCancelamento;
import br.com.jaldavo.emissor.dto.NotFoundException;
import br.com.jaldavo.emissor.enums.StatusEnum;
import br.com.swconsultoria.nfe.Nfe;
import br.com.swconsultoria.nfe.dom.enuns.DocumentoEnum;
import br.com.swconsultoria.nfe.exception.NfeException;
import br.com.swconsultoria.nfe.schema.envEventoCancNFe.TEnvEvento;
import br.com.swconsultoria.nfe.schema.envEventoCancNFe.TEvento;
import br.com.swconsultoria.nfe.schema.envEventoCancNFe.TRetEnvEvento;
import br.com.swconsultoria.nfe.schema_4.enviNFe.TNfeProc;
import br.com.swconsultoria.nfe.util.XmlNfeUtil;
import br.com.jaldavo.emissor.util.ConstantesUtilEmissor;
import br.com.jaldavo.emissor.util.Util;

import java.io.IOException;
import java.time.LocalDateTime;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NFeCancelamentoService {

    /**
     * Used only to fetch the certificate record, which must already carry its configuration.
     */
    @Autowired
    private ConfiguracaoService configuracaoService;

    private static final Logger logger = LoggerFactory.getLogger(NFeEnvioService.class);

    /**
     * NfeException is rethrown as is. JAXB and IO errors become an NfeException with a fixed
     * message, and the original is only logged. A missing certificate becomes an NfeException
     * carrying its message. Runtime exceptions are not caught.
     */
    public CancelamentoResponse cancelarNFE(final NFeCancelamento nfeCancelamento) throws NfeException {
        try {
            final CertificadoEmpresaDTO certificadoEmpresaDTO = configuracaoService.buscarCetificadoExistente(nfeCancelamento.getCnpj(), nfeCancelamento.getTipoAmbiente());
            final TNfeProc nfeProc = montarNFeEmissao(nfeCancelamento.getCaminhoXML());
            final TEnvEvento enviEvento = montarEventoCancelamento(nfeCancelamento, certificadoEmpresaDTO, nfeProc);
            final TRetEnvEvento retorno = Nfe.cancelarNfe(certificadoEmpresaDTO.getConfiguracoesIniciaisNfe(), enviEvento, true, DocumentoEnum.getByTipo(nfeCancelamento.getTipoNFe().getTipo()));
            // The batch status is checked first. Only if it equals LOTE_EVENTO_PROCESSADO is the
            // first event's status compared with EVENTO_VINCULADO. Either mismatch throws a
            // message of the form Status:code - Motivo:reason.
            if (!StatusEnum.LOTE_EVENTO_PROCESSADO.getCodigo().equals(retorno.getCStat())) {
                throw new NfeException("Status:" + retorno.getCStat() + " - Motivo:" + retorno.getXMotivo());
            } else if (!StatusEnum.EVENTO_VINCULADO.getCodigo().equals(retorno.getRetEvento().get(0).getInfEvento().getCStat())) {
                throw new NfeException("Status:" + retorno.getRetEvento().get(0).getInfEvento().getCStat() + " - Motivo:" + retorno.getRetEvento().get(0).getInfEvento().getXMotivo());
            }
            // Only the first returned event is read, matching the single event sent.
            logger.info("Status: {}", retorno.getRetEvento().get(0).getInfEvento().getCStat());
            logger.info("Motivo: {}", retorno.getRetEvento().get(0).getInfEvento().getXMotivo());
            logger.info("Data: {}", retorno.getRetEvento().get(0).getInfEvento().getDhRegEvento());
            return new CancelamentoResponse(retorno.getRetEvento().get(0).getInfEvento().getCStat(), retorno.getRetEvento().get(0).getInfEvento().getXMotivo(), retorno.getRetEvento().get(0).getInfEvento().getDhRegEvento());
        } catch (final NfeException nfeException) {
            logger.error(nfeException.getMessage(), nfeException);
            throw nfeException;
        } catch (final JAXBException jaxbException) {
            logger.error(jaxbException.getMessage(), jaxbException);
            throw new NfeException(ConstantesUtilEmissor.EXCEPTION_MESSAGE.ERRO_ENCONTRAR_DADOS_NFE);
        } catch (final IOException ioException) {
            logger.error(ioException.getMessage(), ioException);
            throw new NfeException(ConstantesUtilEmissor.EXCEPTION_MESSAGE.ERRO_EXTRAIR_DADOS_NFE);
        } catch (final NotFoundException notfoundException) {
            logger.error(notfoundException.getMessage(), notfoundException);
            throw new NfeException(notfoundException.getMessage());
        }
    }

    private TEnvEvento montarEventoCancelamento(final NFeCancelamento nfeCancelamento, final CertificadoEmpresaDTO certificadoEmpresaDTO, final TNfeProc nfeProc) throws NfeException {
        // The XML must contain protNFe with infProt; if getProtNFe returns null, a
        // NullPointerException escapes cancelarNFE, which does not catch it.
        final String chave = nfeProc.getProtNFe().getInfProt().getChNFe();
        final String protocolo = nfeProc.getProtNFe().getInfProt().getNProt();
        final TEnvEvento enviEvento = new TEnvEvento();
        enviEvento.setVersao("1.00");
        // idLote must be non-null, since toString is called on it.
        enviEvento.setIdLote(nfeCancelamento.getIdLote().toString());
        final TEvento eventoCancela = new TEvento();
        eventoCancela.setVersao("1.00");
        final TEvento.InfEvento infoEvento = new TEvento.InfEvento();
        // With a 44-digit access key, the id is 8 + 44 + 2 = 54 characters.
        infoEvento.setId(montarIdEvento(chave));
        infoEvento.setChNFe(chave);
        // tpAmb uses the same service code that selected the environment when the configuration
        // was built.
        infoEvento.setCOrgao(certificadoEmpresaDTO.getCodigoIbgeEmissor());
        infoEvento.setTpAmb(certificadoEmpresaDTO.getCodAmbienteServico());
        infoEvento.setCNPJ(certificadoEmpresaDTO.getCnpj());
        // The event time is the local clock at build time.
        infoEvento.setDhEvento(XmlNfeUtil.dataNfe(LocalDateTime.now()));
        // Must stay equal to the type hardcoded in montarIdEvento, or the id and tpEvento will
        // disagree.
        infoEvento.setTpEvento("110111");
        // The sequence number here and the fixed "01" suffix in montarIdEvento must be kept
        // consistent.
        infoEvento.setNSeqEvento(ConstantesUtilEmissor.CANCELAMENTO.N_SEQ_EVENTO);
        infoEvento.setVerEvento("1.00");
        final TEvento.InfEvento.DetEvento detEvento = new TEvento.InfEvento.DetEvento();
        detEvento.setVersao("1.00");
        detEvento.setDescEvento(ConstantesUtilEmissor.CANCELAMENTO.DESC_EVENTO);
        detEvento.setNProt(protocolo);
        detEvento.setXJust(nfeCancelamento.getMotivo());
        infoEvento.setDetEvento(detEvento);

        eventoCancela.setInfEvento(infoEvento);
        enviEvento.getEvento().add(eventoCancela);
        return enviEvento;
    }

    // Event id: "ID" + event type + access key + two-digit sequence number
    private String montarIdEvento(final String chave) {
        return "ID110111" + chave + "01";
    }

    private TNfeProc montarNFeEmissao(final String caminhoXML) throws JAXBException, IOException {
        // The whole file is read into one string and unmarshalled as TNfeProc, so it must hold an
        // nfeProc document that includes the protocol.
        final String xmlString = Util.readLineByLineJava8(caminhoXML);
        return XmlNfeUtil.xmlToObject(xmlString, TNfeProc.class);
    }
}
