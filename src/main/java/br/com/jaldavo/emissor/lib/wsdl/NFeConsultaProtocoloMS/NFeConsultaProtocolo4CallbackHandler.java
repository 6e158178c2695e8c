/*
 * Base for handling an nfeConsultaNF outcome, matching the NFeConsultaProtocolo handler member for
 * member, including the NFeConsultaProtocolo response type its result hook takes. Subclasses
 * supply behaviour by overriding either empty hook. The object given to the constructor is kept in
 * clientData and returned by getClientData.
 */
package br.com.jaldavo.emissor.lib.wsdl.NFeConsultaProtocoloMS;

public abstract class NFeConsultaProtocolo4CallbackHandler {

    /**
     * Protected and never reassigned by this class, so after construction only a subclass can
     * change what getClientData returns.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data that will be avilable at the time this callback is called.
     */
    public NFeConsultaProtocolo4CallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    public NFeConsultaProtocolo4CallbackHandler(){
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
     * Call back method for nfeConsultaNF method
     * override this method for handling normal response from nfeConsultaNF operation
     */
    public void receiveResultnfeConsultaNF(br.com.swconsultoria.nfe.wsdl.NFeConsultaProtocolo.NFeConsultaProtocolo4Stub.NfeResultMsg result) {
        // do nothing
    }

    /**
     * Error handler
     * override this method for handling error response from nfeConsultaNF operation
     */
    public void receiveErrornfeConsultaNF(java.lang.Exception e) {
        // do nothing
    }


}
