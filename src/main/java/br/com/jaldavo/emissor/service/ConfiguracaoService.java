/*
 * Builds the library configuration from a company's certificate record and finds stored records by
 * CNPJ and environment. importarCertificado registers the record, then decodes its Base64 PFX with
 * its password and creates a ConfiguracoesNfe. It writes that configuration back onto the same
 * DTO, which is where NFeCancelamentoService later reads it after a lookup.
 */
package br.com.jaldavo.emissor.service;

import br.com.jaldavo.emissor.dto.CertificadoEmpresaDTO;
import br.com.jaldavo.emissor.dto.NotFoundException;
import br.com.jaldavo.emissor.enums.TipoAmbEnum;
import br.com.swconsultoria.certificado.Certificado;
import br.com.swconsultoria.certificado.CertificadoService;
import br.com.swconsultoria.nfe.dom.ConfiguracoesNfe;
import br.com.swconsultoria.nfe.dom.enuns.AmbienteEnum;
import br.com.swconsultoria.nfe.dom.enuns.EstadosEnum;
import br.com.jaldavo.emissor.util.ConstantesUtilEmissor;
import br.com.jaldavo.emissor.util.Util;
import br.com.jaldavo.emissor.util.UtilCertificados;

import java.util.Base64;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ConfiguracaoService {

    private static final Logger logger = LoggerFactory.getLogger(NFeEnvioService.class);

    /**
     * Web-service addresses file handed to the library; empty keeps the library's own addresses.
     */
    @Value("${emissor.arquivo-webservice}")
    private String arquivoWebService;

    public ConfiguracoesNfe importarCertificado(final CertificadoEmpresaDTO certificadoEmpresaDTO) throws Exception {
        // Registration runs before decoding, so an exception from the decoding or PFX loading
        // below arrives after the record has already been added.
        UtilCertificados.adicionarNovoCertificado(certificadoEmpresaDTO);
        return iniciaConfiguracoes(certificadoEmpresaDTO);
    }

    private ConfiguracoesNfe iniciaConfiguracoes(final CertificadoEmpresaDTO certificadoEmpresaDTO) throws Exception {
        // The basic Base64 decoder throws IllegalArgumentException on any character outside the
        // Base64 alphabet, line breaks included.
        final byte[] certificadoBytes = Base64.getDecoder().decode(certificadoEmpresaDTO.getBase64Certificado());
        final Certificado certificado = CertificadoService.certificadoPfxBytes(certificadoBytes, certificadoEmpresaDTO.getSenhaCertificado());
        // The state is always SP; the environment comes from the record's service code via
        // AmbienteEnum.getByCodigo.
        final ConfiguracoesNfe config = ConfiguracoesNfe.criarConfiguracoes(EstadosEnum.SP, AmbienteEnum.getByCodigo(certificadoEmpresaDTO.getCodAmbienteServico()), certificado, Util.getPathExternal(ConstantesUtilEmissor.SCHEMAS.PATH));
        config.setArquivoWebService(arquivoWebService);
        certificadoEmpresaDTO.setConfiguracoesIniciaisNfe(config);
        return config;
    }

    /**
     * When no record matches, logs and throws NotFoundException with one formatted message, with
     * ambiente filling the first placeholder and cnpj the second.
     */
    public CertificadoEmpresaDTO buscarCetificadoExistente(String cnpj, TipoAmbEnum ambiente) throws NotFoundException {
        final Optional<CertificadoEmpresaDTO> certificado = UtilCertificados.buscarCertificadoEmpresa(cnpj, ambiente);
        if (certificado.isPresent()) {
            return certificado.get();
        }
        logger.error(String.format(ConstantesUtilEmissor.CERTIFICADO_MESSAGE.NAO_EXISTE_CERTIFICADO_PARA_CNPJ_AMBIENTE, ambiente, cnpj));
        throw new NotFoundException(String.format(ConstantesUtilEmissor.CERTIFICADO_MESSAGE.NAO_EXISTE_CERTIFICADO_PARA_CNPJ_AMBIENTE, ambiente, cnpj));
    }
}
