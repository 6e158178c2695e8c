/*
 * Keeps a static in-memory set of company certificates, looked up by CNPJ and environment. Adding
 * through adicionarNovoCertificado first removes the entry found for the same CNPJ and
 * environment, then stores the new one. The set is shared by every caller in the JVM.
 */
package br.com.jaldavo.emissor.util;

import br.com.jaldavo.emissor.dto.CertificadoEmpresaDTO;
import br.com.jaldavo.emissor.enums.TipoAmbEnum;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public class UtilCertificados {
    private static Set<CertificadoEmpresaDTO> certificados = new HashSet<>();

    public static void adicionarNovoCertificado(CertificadoEmpresaDTO certificadoEmpresa) {
        Optional<CertificadoEmpresaDTO> certificadoEmpresaExistente = buscarCertificadoEmpresa(certificadoEmpresa.getCnpj(),
                TipoAmbEnum.getAmbiente(certificadoEmpresa.getCodAmbienteServico()));
        // Replacing here keeps one entry per CNPJ and environment for entries added through this
        // method.
        if (certificadoEmpresaExistente.isPresent()) {
            removerCertificado(certificadoEmpresaExistente.get());
        }
        certificados.add(certificadoEmpresa);
    }

    public static void removerCertificado(CertificadoEmpresaDTO certificadoEmpresa) {
        // Removal matches on the DTO's equals and hashCode.
        certificados.remove(certificadoEmpresa);
    }

    public static Optional<CertificadoEmpresaDTO> buscarCertificadoEmpresa(String cnpj, TipoAmbEnum ambiente) {
        // codAmbienteServico must be numeric text, or parseInt throws. findAny returns any one
        // match.
        return certificados.stream().filter(t -> t.getCnpj().equals(cnpj) && (ambiente.getCodigo().equals(Integer.parseInt(t.getCodAmbienteServico()))))
                .findAny();
    }
}
