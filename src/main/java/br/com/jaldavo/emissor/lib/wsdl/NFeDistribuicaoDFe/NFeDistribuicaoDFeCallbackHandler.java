/*
 * Base for handling an nfeDistDFeInteresse outcome. Unlike the other handlers here, its result
 * hook receives an NfeDistDFeInteresseResponse rather than an NfeResultMsg. Both hooks are empty
 * by default, so a subclass overrides the ones it cares about. The constructor argument is kept
 * for getClientData to return.
 */
package br.com.jaldavo.emissor.lib.wsdl.NFeDistribuicaoDFe;

public abstract class NFeDistribuicaoDFeCallbackHandler {
    /**
     * Null when built with the no-argument constructor; protected, so subclasses may read it
     * directly.
     */
    protected Object clientData;

    /** User can pass in any object that needs to be accessed once the NonBlocking Web service call is finished and appropriate method of
     * this CallBack is called.
     *
     * @param clientData Object mechanism by which the user can pass in user data that will be avilable at the time this callback is called.
     */
    public NFeDistribuicaoDFeCallbackHandler(Object clientData) {
        this.clientData = clientData;
    }

    public NFeDistribuicaoDFeCallbackHandler() {
        this.clientData = null;
    }

    /** Get the client data */
    public Object getClientData() {
        return this.clientData;
    }

    /** Call back method for nfeDistDFeInteresse method; override this method for handling normal response from
     * nfeDistDFeInteresse operation */
    public void receiveResultnfeDistDFeInteresse(br.com.swconsultoria.nfe.wsdl.NFeDistribuicaoDFe.NFeDistribuicaoDFeStub.NfeDistDFeInteresseResponse result) {
        // Do Nothing
    }

    /** Error handler; override this method for handling error response from nfeDistDFeInteresse operation */
    public void receiveErrornfeDistDFeInteresse(java.lang.Exception e) {
        // Do Nothing
    }
}
