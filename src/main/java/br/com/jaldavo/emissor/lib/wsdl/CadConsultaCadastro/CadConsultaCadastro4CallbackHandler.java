/*
 * Base for handling the outcome of a consultaCadastro call. It is abstract yet has no abstract
 * methods, so a subclass overrides only the hooks it needs. A hook it leaves alone quietly
 * discards its result or exception. An object given at construction travels with the handler and
 * comes back unchanged from getClientData.
 */
package br.com.jaldavo.emissor.lib.wsdl.CadConsultaCadastro;

public abstract class CadConsultaCadastro4CallbackHandler {

    /**
     * Protected, so subclasses can read or reassign it; holds null after the no-argument
     * constructor.
     */
    protected Object clientData;

    /** User can pass in any object that needs to be accessed once the NonBlocking Web service call is finished and appropriate method of
     * this CallBack is called.
     *
     * @param clientData Object mechanism by which the user can pass in user data that will be avilable at the time this callback is
     *        called.
     */
    public CadConsultaCadastro4CallbackHandler(Object clientData) {
        this.clientData = clientData;
    }

    public CadConsultaCadastro4CallbackHandler() {
        this.clientData = null;
    }

    /** Get the client data
     * <p>
     *
     * @return Object */
    public Object getClientData() {
        return clientData;
    }

    /** Call back method for consultaCadastro method; override this method for handling normal response from
     * consultaCadastro operation */
    public void receiveResultconsultaCadastro(br.com.swconsultoria.nfe.wsdl.CadConsultaCadastro.CadConsultaCadastro4Stub.NfeResultMsg result) {
    }

    /** Error handler; override this method for handling error response from consultaCadastro operation */
    public void receiveErrorconsultaCadastro(java.lang.Exception e) {
    }

}
