/*
 * Runs a background file receiver: it listens on a fixed TCP port, accepts each connection, and
 * reads length-prefixed messages through one shared AsyncStreams object. A message is taken as the
 * name of the file that follows, and the stream after it is saved to the cache folder and then
 * copied into the internal folder under that name. All progress and status live in static fields,
 * and every update goes to one of three screens, chosen by the value of
 * main._comando_file_transfer. Process globals must be set up before service_create, which starts
 * the server, the one-second timer and the connectivity listener.
 */
package iFox.PdvRest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class filetransfer extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy; the routing subs dereference it, so they need a
	 * live service instance.
	 */
	static filetransfer mostCurrent;
	/**
	 * Created once per process and kept across service instances, so the static state survives
	 * when the service restarts.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
		return filetransfer.class;
	}
	
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs only on the first creation; later creations just attach the new
        // service and helper.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "", "iFox.PdvRest.filetransfer");
		            
	        if (BA.isShellModeRuntimeCheck(processBA)) {
	            processBA.raiseEvent2(null, true, "SHELL", false);
	        }
			try {
				// Runs main's initializeProcessGlobals through reflection; any failure is rethrown
				// unchecked and aborts creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		    processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.filetransfer", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper allows the start, service_create is raised here; otherwise
        // onStartCommand raises it later, inside the layout-wait runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (filetransfer) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is sent through onStartCommand with zero flags and id, so both
		// entry points behave the same way.
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the helper accepts the runnable, it handles handleStart itself; the else branch
        // queues create and start together until the wait for layout ends.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (filetransfer) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the service, it is not recreated unless new start
		// intents are pending.
		return android.app.Service.START_NOT_STICKY;
	}

	@Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
	
	/**
	 * Raises service_start only if that sub exists, and passes a wrapped intent only when the sub
	 * takes parameters.
	 */
	private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (filetransfer) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", (Object)(iw));
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (filetransfer) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The BA's service reference and mostCurrent are cleared after the destroy event, so the
        // event handler can still use them.
        processBA.service = null;
	    mostCurrent = null;
	    processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public iFox.PdvRest.main _main = null;
public iFox.PdvRest.consulta_produto _consulta_produto = null;
public iFox.PdvRest.download _download = null;
public iFox.PdvRest.emite_conta _emite_conta = null;
public iFox.PdvRest.mapa_mesas _mapa_mesas = null;
public iFox.PdvRest.menu _menu = null;
public iFox.PdvRest.abre_conta _abre_conta = null;
public iFox.PdvRest.rotinas _rotinas = null;
public iFox.PdvRest.abre_conta_pegaprod _abre_conta_pegaprod = null;
public iFox.PdvRest.abre_conta_pegaprod_teclado _abre_conta_pegaprod_teclado = null;
public iFox.PdvRest.emite_mostra_conta _emite_mostra_conta = null;
public iFox.PdvRest.dbutils _dbutils = null;
public iFox.PdvRest.xuiviewsutils _xuiviewsutils = null;
public iFox.PdvRest.b4xcollections _b4xcollections = null;
public static String _configvala = "";
public static String _connectionstatus = "";
public static boolean _connected = false;
/**
 * Percentage 0 to 100, written by each timer tick.
 */
public static int _progresspercent = 0;
public static String _progresstext = "";
public static String _lblfile = "";
/**
 * True from the first name message until the stream completes or the connection ends; ticks read
 * progress only while it is set.
 */
public static boolean _receiving = false;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static int _port = 0;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
/**
 * Set by the name message; used as the destination name when the stream is copied.
 */
public static String _filename = "";

/**
 * Closes the stream and runs the terminated handler, which stops the timer, clears the flags and
 * refreshes the UI. It is also called when a received file cannot be stored.
 */
public static String  _astream_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - Astream_Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException((filetransfer.processBA))),(0));
_astream.Close();
_astream_terminated();
anywheresoftware.b4a.keywords.Common.LogImpl("","File Transfer - Pede arquivo dos produtos de novo",(0));
// tell the screen that requested the transfer, which asks the user to repeat it
if ((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE CONTA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._emite_mostra_conta.getObject())),"Pede_De_Novo_Arquivo");
 }else if((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE MAPA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._mapa_mesas.getObject())),"Pede_De_Novo_Arquivo");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._download.getObject())),"Pede_De_Novo_Arquivo");
 };
return "";
}
/**
 * In prefix mode each call delivers one complete message. Enabling the timer starts the one-second
 * progress ticks.
 */
public static String  _astream_newdata(byte[] _buffer) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - AStream_NewData",(0));
filetransfer._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// the first message carries the name of the file that follows
_filename = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_lblfile = "Recebendo arquivo: "+_filename;
_receiving = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Runs once the whole stream is in the cache folder as _dir/_file. Calling the tick directly
 * pushes a final progress value before the timer is stopped.
 */
public static String  _astream_newstream(String _dir,String _file) throws Exception{
String _dest = "";
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - AStream_NewStream",(0));
_timer1_tick();
filetransfer._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lblfile = " RECEBIDO !!  - "+_filename;
anywheresoftware.b4a.keywords.Common.LogImpl("","File Transfer - recebido",(0));
_receiving = anywheresoftware.b4a.keywords.Common.False;
_updateprogress();
_dest = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
anywheresoftware.b4a.keywords.Common.LogImpl("","File Transfer - Origem "+_dir+" "+_file,(0));
anywheresoftware.b4a.keywords.Common.LogImpl("","File Transfer - Destino"+_dest+" "+_filename,(0));
try { 
// If the name would resolve outside the internal folder, an IOException is thrown, and the catch
// below handles it like a stream error.
if (!_isinsidefolder(_dest,_filename)) { 
throw new java.io.IOException("Invalid file name: "+_filename);
 };
// The file is copied, not moved, so the cached copy stays in the cache folder.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_file,_dest,_filename);
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - AStream_NewStream error "+anywheresoftware.b4a.keywords.Common.LastException((filetransfer.processBA)).getMessage(),(0));
// a file that could not be stored is handled like a stream error
_astream_error();
return "";
 };
// After a successful copy, the screen's progress is reset and the connection is closed. Each
// connection therefore carries one name and one file.
_zera_updateprogress();
_astream.Close();
_astream_terminated();
return "";
}
/**
 * Both paths are made canonical, so "..", "." and symbolic links are resolved before the
 * comparison. Example: folder /data/f with name a.db gives /data/f/a.db, which passes. The name
 * ../b gives /data/b, which fails.
 */
private static boolean _isinsidefolder(String _folder,String _name) throws java.io.IOException{
java.io.File _base = new java.io.File(_folder).getCanonicalFile();
java.io.File _target = new java.io.File(_base,_name).getCanonicalFile();
// The check appends a separator, so a sibling folder such as /data/f2 does not pass as a match for
// /data/f.
return _target.getPath().startsWith(_base.getPath()+java.io.File.separator);
}
/**
 * Runs when the peer disconnects and also after each completed or failed file. The server keeps
 * listening, so a new connection can follow.
 */
public static String  _astream_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - AStream_Terminated",(0));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_connected = anywheresoftware.b4a.keywords.Common.False;
_receiving = anywheresoftware.b4a.keywords.Common.False;
_updateui();
return "";
}
/**
 * Only refreshes the UI. service_create also calls it once directly, with a null intent, so the
 * screen gets an initial update.
 */
public static String  _pe_connectivitychanged(String _action,String _category,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - pe_ConnectivityChanged",(0));
_updateui();
return "";
}
public static String  _process_globals() throws Exception{
_configvala = main._xorwithappkey(new byte[]{},101197);
_connectionstatus = main._xorwithappkey(new byte[]{},553322);
_connected = anywheresoftware.b4a.keywords.Common.False;
_progresspercent = (int) (0);
_progresstext = "";
_lblfile = "";
_receiving = anywheresoftware.b4a.keywords.Common.False;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
// Fixed port on which the server listens; the sender must connect to this port.
_port = (int) (21341);
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_filename = "";
return "";
}
/**
 * On success, the socket's input and output streams are wrapped and handed to the shared
 * AsyncStreams. On failure, the last exception text goes into the status. In both cases the UI is
 * refreshed.
 */
public static String  _server_newconnection(boolean _successful,anywheresoftware.b4a.objects.SocketWrapper _newsocket) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - server_NewConnection",(0));
if (_successful) { 
_connected = anywheresoftware.b4a.keywords.Common.True;
_startastream((anywheresoftware.b4a.objects.streams.File.InputStreamWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper(), _newsocket.getInputStream())),(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper(), _newsocket.getOutputStream())));
_connectionstatus = "Connected";
anywheresoftware.b4a.keywords.Common.LogImpl("","File Transfer - Connected",(0));
 }else {
_connectionstatus = "Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA));
anywheresoftware.b4a.keywords.Common.LogImpl("","File Transfer - server_NewConnection"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),(0));
 };
_updateui();
// keep accepting further connections
_server.Listen();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer -Service_Create",(0));
try { 
// The server is static and stays listening across service recreations, so it is initialized only
// once per process. A listen failure only records the error status, and the timer and listener
// setup still run.
if (anywheresoftware.b4a.keywords.Common.Not(_server.IsInitialized())) { 
_server.Initialize(processBA,_port,"server");
_server.Listen();
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_connectionstatus = "Error listening: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA));
anywheresoftware.b4a.keywords.Common.LogImpl("","Service_Create - Error listening"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),(0));
_updateui();
 };
// Ticks every 1000 ms once enabled; initializing does not enable it, which happens when a name
// message arrives.
_timer1.Initialize(processBA,"timer1",(long) (1000));
_pe.Initialize(processBA,"");
_pe_connectivitychanged("","",(anywheresoftware.b4a.objects.IntentWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(anywheresoftware.b4a.keywords.Common.Null))));
return "";
}
/**
 * Attaches a newly accepted socket's streams, replacing whatever the shared stream held before.
 */
public static String  _startastream(anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in,anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - StartAStream",(0));
// an earlier connection's stream is released before the shared one is reused
_astream.Close();
// Prefix mode frames every message with a length, and the False argument picks the byte order of
// that length. The sender must use the same framing.
_astream.InitializePrefix(processBA,(java.io.InputStream)(_in.getObject()),anywheresoftware.b4a.keywords.Common.False,(java.io.OutputStream)(_out.getObject()),"astream");
// received streams are stored in the internal cache folder first
_astream.StreamFolder = anywheresoftware.b4a.keywords.Common.File.getDirInternalCache();
return "";
}
/**
 * When not receiving, received and total stay 0, so the screen is sent zero progress.
 */
public static String  _timer1_tick() throws Exception{
long _received = 0L;
long _total = 0L;
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - Timer1_Tick",(0));
_received = 0L;
_total = 0L;
if (_receiving) { 
_lblfile = "Recebendo arquivo: "+_filename;
_received = _astream.getStreamReceived();
_total = _astream.getStreamTotal();
 };
// Example: 512000 of 1024000 bytes gives 100*512000/1024000.0 = 50. When both are 0, the division
// gives NaN, and Java's cast to int turns it into 0.
_progresspercent = (int) (100*_received/(double)_total);
// Both amounts are shown in thousands of bytes with no decimal places and with digit grouping.
_progresstext = anywheresoftware.b4a.keywords.Common.NumberFormat2(_received/(double)1000,(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)+""+anywheresoftware.b4a.keywords.Common.NumberFormat2(_total/(double)1000,(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.True)+"";
_updateprogress();
return "";
}
/**
 * Routes by request type: "PEDE CONTA" goes to emite_mostra_conta, "PEDE MAPA" goes to mapa_mesas,
 * and any other value goes to download. Each target needs a sub with the matching name.
 */
public static String  _updateprogress() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - UpdateProgress",(0));
if ((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE CONTA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._emite_mostra_conta.getObject())),"UpdateProgress");
 }else if((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE MAPA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._mapa_mesas.getObject())),"UpdateProgress");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._download.getObject())),"UpdateProgress");
 };
return "";
}
/**
 * Routes the status refresh the same way as the progress update, to the screen that made the
 * current request.
 */
public static String  _updateui() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - UpdateUI",(0));
if ((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE CONTA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._emite_mostra_conta.getObject())),"UpdateUI");
 }else if((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE MAPA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._mapa_mesas.getObject())),"UpdateUI");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._download.getObject())),"UpdateUI");
 };
return "";
}
/**
 * Tells the requesting screen to reset its progress display after a file has been stored.
 */
public static String  _zera_updateprogress() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","FileTransfer - Zera_UpdateProgress",(0));
if ((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE CONTA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._emite_mostra_conta.getObject())),"Zera_UpdateProgress");
 }else if((mostCurrent._main._comando_file_transfer /*String*/ ).equals("PEDE MAPA")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._mapa_mesas.getObject())),"Zera_UpdateProgress");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(filetransfer.processBA,(Object)((mostCurrent._download.getObject())),"Zera_UpdateProgress");
 };
return "";
}

	/**
	 * Turns a broadcast into a start of this service, so the service can be launched from a
	 * receiver.
	 */
	public static class filetransfer_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (filetransfer) OnReceive **");
			Intent in = new Intent(context, filetransfer.class);
			// The original broadcast intent goes along as an extra, so the start handling can
			// still read it.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
}
