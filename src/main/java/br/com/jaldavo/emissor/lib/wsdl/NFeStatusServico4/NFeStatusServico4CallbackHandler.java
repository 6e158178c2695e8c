/*
 * Base for handling an nfeStatusServicoNF outcome. Both hooks have empty bodies, so a subclass
 * must override receiveResultnfeStatusServicoNF and receiveErrornfeStatusServicoNF to see the
 * response or the exception at all. Any object given at construction is kept unchanged and
 * returned by getClientData.
 */
package br.com.jaldavo.emissor.lib.wsdl.NFeStatusServico4;

public abstract class NFeStatusServico4CallbackHandler {

    /**
     * Set only by the constructors here; protected, so subclasses can read or reassign it.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data that will be avilable at the time this callback is called.
     */
    public NFeStatusServico4CallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    /**
     * getClientData returns null for handlers built this way.
     */
    public NFeStatusServico4CallbackHandler(){
        this.clientData = null;
    }

    /**
     * Get the client data
     * <p>
     * @return Object
     */
    public Object getClientData() {
        return clientData;
    }

    /**
     * Call back method for nfeStatusServicoNF method
     * override this method for handling normal response from nfeStatusServicoNF operation
     */
    public void receiveResultnfeStatusServicoNF(br.com.swconsultoria.nfe.wsdl.NFeStatusServico4.NFeStatusServico4Stub.NfeResultMsg result) {
        // do nothing
    }

    /**
     * Error handler
     * override this method for handling error response from nfeStatusServicoNF operation
     */
    public void receiveErrornfeStatusServicoNF(java.lang.Exception e) {
        // do nothing
    }


}
