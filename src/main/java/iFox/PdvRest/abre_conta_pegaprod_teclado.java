/*
 * Runs the keypad screen where products are typed into an open account, saved as rows of the local
 * tab_contas table and then sent to a server over TCP. Android callbacks are forwarded as named
 * events through processBA, and the first layout pass runs _globals and then _activity_create,
 * which loads a layout and the rows already saved. The keypad handlers build a code in a label,
 * and Enter calls _lanca_produto, which reads the product's flags and then opens the pizza,
 * preparation, note, weight or price step, or saves at once. Each panel's confirm calls
 * _completa_captura_item again until the row is stored. Confirm frames every row of the account as
 * one message: _conecta_com_servidor opens the socket, _socket1_connected writes the message and
 * _trata_mensagem_recebida deletes the rows after an OK reply. All capture state lives in static
 * fields shared by these handlers, and the handlers reach the views through mostCurrent.
 */
package iFox.PdvRest;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live. onCreate finishes the instance kept in previousOne, and
 * the static event handlers below always act on mostCurrent, so they need a current instance whose
 * layout has been loaded.
 */
public class abre_conta_pegaprod_teclado extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * handler reads its views through this field, and ResumeMessage, WaitForLayout and
	 * afterFirstLayout compare against it to ignore an instance that has been replaced.
	 */
	public static abre_conta_pegaprod_teclado mostCurrent;
	/**
	 * False from onCreate until WaitForLayout first sees a measured layout. Once it is true, any
	 * further posted WaitForLayout run returns at once, so afterFirstLayout runs once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed to
	 * that event as the first-time argument and then cleared in afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Per-activity event context, null until afterFirstLayout builds it. onResume uses that null
	 * to tell a resume during creation from a later one.
	 */
	BA activityBA;
    BALayout layout;
    /**
     * Created lazily by addMenuItem. While it is still null, onCreateOptionsMenu returns false and
     * no menu is built.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process unpaused and keeps
     * mostCurrent, so the handlers keep working.
     */
    public static boolean dontPause;
    /**
     * Process-wide context, created by the first onCreate and kept afterwards. Events, hooks and
     * the static subs all go through it, so every later callback assumes it is non-null.
     */
    public static BA processBA;
    /**
     * Activity wrapper built in afterFirstLayout. onPause returns early while it is null, which
     * covers a pause that comes before the first layout.
     */
    anywheresoftware.b4a.objects.ActivityWrapper _activity;

	/**
	 * Row of tab_produtos for the item being captured, as strings. Columns used: 1 sector, 2 code,
	 * 3 name, 4 unit price, 5 to 7 the 2/3/4-part pizza flags, then the flags 8 weight, 9
	 * preparation, 10 note and 11 price.
	 */
	public static String[] _item_selecionado = null;
/**
 * Quantity of the item being captured: the typed quantity (1 when no X was used) or, after the
 * weight step, the weight itself. _completa_captura_item stores a row only when it is non-zero.
 */
public static double _item_qte = 0;
/**
 * Sector of the current product. _completa_captura_item uses it to load the preparation list, and
 * the reversal prompt shows it.
 */
public static int _codigo_setor = 0;
/**
 * Number of pizza parts the current item needs: 0 for a normal product, otherwise 2, 3 or 4, taken
 * from the first pizza flag that is set.
 */
public static int _partes_pizza = 0;
/**
 * Each part holds a part label's text, "code;name", copied by _btn_confirma_pizza_click only when
 * every needed label is filled. Otherwise it stays empty, and parsing it fails when the item is
 * stored.
 */
public static String _parte_pizza_1 = "";
public static String _parte_pizza_2 = "";
public static String _parte_pizza_3 = "";
public static String _parte_pizza_4 = "";
/**
 * Need/done flag pairs for the optional steps. A _reg_pega_ flag is 1 when the product's column
 * asks for the step. The matching _reg_peguei_ flag is 0 before the step and 1 once the step is
 * shown or answered; for weight and price it is 99 when the entry was cancelled.
 */
public static int _reg_pega_preco = 0;
public static int _reg_peguei_preco = 0;
/**
 * Unit price typed on the keypad panel in price mode. It replaces the catalog price when the row
 * is stored.
 */
public static double _preco_variavel = 0;
public static int _reg_pega_peso = 0;
/**
 * Weight typed in weight mode. It is copied to _item_qte, so the stored quantity is the weight.
 */
public static double _peso_item = 0;
public static int _reg_peguei_peso = 0;
public static int _reg_pega_preparo = 0;
/**
 * Preparation text from the edit box, with the note appended after a space. It is part of the key
 * that decides whether a new row merges into an existing one.
 */
public static String _texto_preparo = "";
/**
 * Codes of the picked preparations, each preceded by "|". For example, picking codes 3 and 7 gives
 * "|3|7". The value is stored in PREPARO_COD and sent to the server.
 */
public static String _preparo_cod = "";
public static int _reg_peguei_preparo = 0;
public static int _reg_pega_obs = 0;
/**
 * Note typed in the dialog, uppercased, with common Portuguese accented capitals replaced by plain
 * letters. It is stored in OBS and matched by the duplicate check.
 */
public static String _obs_item = "";
public static int _reg_peguei_obs = 0;
/**
 * Current capture step. The six step values come from the fields below and are set in
 * _process_globals: 0 normal, 1 pizza, 2 weight, 3 preparation, 4 note, 5 price.
 */
public static int _maquina_estado = 0;
public static int _maquina_estado_normal = 0;
public static int _maquina_estado_pegando_pizza = 0;
public static int _maquina_estado_pegando_peso = 0;
public static int _maquina_estado_pegando_preparo = 0;
public static int _maquina_estado_pegando_obs = 0;
public static int _maquina_estado_pegando_preco = 0;
/**
 * False until the first key on the weight/price keypad after the panel opens or is reset. That
 * first key replaces the pre-filled "0" instead of appending to it.
 */
public static boolean _primeira_tecla = false;
public static boolean _digitado_codigo = false;
public stringfunctions _string_function = null;
/**
 * These view wrappers are replaced by empty ones in _globals and bound to the views of the loaded
 * layout by LoadLayout in _activity_create, so they are usable only after that.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codigo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_confirma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_voltar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_lancados = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_prod = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codigo_produto = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_pizzas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_parte_pizza_4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_voltar_pizza = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_preparo = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview_preparos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_confirma_preparo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_limpa_preparo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx_preparo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel_pega_peso = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_ponto = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_can = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_entra = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_virgula = null;
public anywheresoftware.b4a.objects.EditTextWrapper _tx_peso = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_sair = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_nome_conta = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public iFox.PdvRest.b4xloadingindicator _b4xloadingindicator1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btec_ponto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codigo_pizza = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_entra = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bcod_ce = null;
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
public iFox.PdvRest.emite_mostra_conta _emite_mostra_conta = null;
public iFox.PdvRest.dbutils _dbutils = null;
public iFox.PdvRest.filetransfer _filetransfer = null;
public iFox.PdvRest.xuiviewsutils _xuiviewsutils = null;
public iFox.PdvRest.b4xcollections _b4xcollections = null;
/**
 * Cached result of looking up activity_keypress, filled on the first key press and reused
 * afterwards. onKeyUpSubExist does the same for activity_keyup.
 */
private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Gives the hook the first chance at a key, then hands the key to activity_keypress. On API 18
	 * or later, Back is posted to the handler and reported as handled here, so HandleKeyDelayed
	 * decides later whether to finish. Other keys are handled at once and fall through to the
	 * default handling only when the event returns false.
	 */
	@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                boolean res =  new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
        
    }

    
    /**
     * Posted by onResume, so activity_resume is raised after the current message finishes. It
     * holds the activity weakly and does nothing if that activity is no longer the current one.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            abre_conta_pegaprod_teclado mc = mostCurrent;
            // A resume posted for an instance that was replaced or released in the meantime is
            // dropped.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (abre_conta_pegaprod_teclado) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);

        }
    }
	/**
	 * Creation is split in two. This part builds the process context once, finishes a stale
	 * previous instance, installs an empty layout and keeps events paused. The views and
	 * activity_create wait until WaitForLayout sees a measured layout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "iFox.PdvRest", "iFox.PdvRest.abre_conta_pegaprod_teclado");
            processBA.loadHtSubs(this.getClass());
	        // Screen density is stored once per process for the layout's size scaling.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// A previous instance that paused without finishing is closed, so only the new one
			// stays.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (abre_conta_pegaprod_teclado).");
				p.finish();
			}
		}
        // Events count as paused until afterFirstLayout has finished creating the screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared activity context is cleared so nothing reaches the old instance's context
        // before the new one is built.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here, 5 ms later, only when this call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, writes the measured size into the
	 * layout parameters and runs afterFirstLayout once. It stops quietly when the activity is gone
	 * or creation has already finished.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        
		}
	}
	/**
	 * Second half of creation, in a fixed order. First the activity context, the activity wrapper
	 * and the process globals; then the globals event (_globals creates fresh view wrappers)
	 * before activity_create (LoadLayout binds them); only then the first resume. It returns early
	 * if a newer instance took over while the layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "iFox.PdvRest", "iFox.PdvRest.abre_conta_pegaprod_teclado");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for the views this screen creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL event is raised for the first creation only, CREATE is raised
        // with this activity's contexts, and the wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "iFox.PdvRest.abre_conta_pegaprod_teclado", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (abre_conta_pegaprod_teclado) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// activity_create may have finished this screen, or a newer instance may have started. In
		// either case the resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (abre_conta_pegaprod_teclado) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 or later, the options menu is rebuilt through reflection so items added during
        // creation appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Collects the menu items added during creation; onCreateOptionsMenu turns them into Android
	 * menu items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when activity_actionbarhomeclick exists and lets the hook
	 * build the menu instead; otherwise it adds one menu item per collected item. Each item's
	 * click raises "<eventname>_click", with the event name lowercased. With no items the method
	 * returns false and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    /**
     * Only the item with the fixed id checked here is routed to activity_actionbarhomeclick; any
     * other item goes to the default handling.
     */
    @Override
 	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            
        
    }
    /**
     * Always returns true so the menu is shown, after letting the hook adjust it.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	    
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes reach the event only when its sub exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
 /**
  * Raises the item's click event from the UI thread, with the item title as the sender.
  */
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			 processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    public static Class<?> getObject() {
		return abre_conta_pegaprod_teclado.class;
	}
	/**
	 * Same pattern as onKeyDown without the delayed Back key: the hook goes first, then
	 * activity_keyup. A null or true result marks the key handled, and only false falls through to
	 * the default.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
        }
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * The new intent replaces the stored one, so later getIntent calls see it.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        
	}
    /**
     * Skips a pause that comes before the first layout and a pause of an instance already
     * replaced. Otherwise dialogs are dismissed and activity_pause is told whether the activity is
     * finishing. Unless dontPause is set, events are then paused and mostCurrent cleared. An
     * instance that is not finishing is kept in previousOne for the next onCreate.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (abre_conta_pegaprod_teclado) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (abre_conta_pegaprod_teclado) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clearing previousOne means a later onCreate has nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current again and, once creation has completed, posts ResumeMessage instead of
     * raising the event inline.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);


	}
    /**
     * Results are forwarded to processBA; the hook then sees only the request and result codes.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raising "globals" runs _globals, which resets the keypad flags and creates the view
     * wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with true when its grant result is 0,
     * Android's granted value.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Runs main's process globals through reflection on "<package>.main". Any failure becomes a
 * RuntimeException and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
    }
/**
 * Loads the landscape layout when the activity is wider than it is tall, otherwise the portrait
 * one (equal sizes give portrait). It fills the header from main's account data, shows only the
 * product keypad panels, styles both list views and reloads the rows already saved for the current
 * account and subdivision. It ignores the first-time flag, so it does the same work on every
 * creation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _codigo_conta = 0;
int _subdivisao = 0;
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
mostCurrent._activity.LoadLayout("PegaProd_Layout_Deitado_Teclado",mostCurrent.activityBA);
 }else {
mostCurrent._activity.LoadLayout("PegaProd_Layout_Pe_Teclado",mostCurrent.activityBA);
 };
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("iFox versão "+iFox.PdvRest.main._appversion));
// Account type 1 shows main._mensagem_conta; any other value shows main._mensagem_bar.
if (iFox.PdvRest.main._tipo_conta==1) { 
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Cód "+iFox.PdvRest.main._mensagem_conta));
 }else {
mostCurrent._lbl_nome_conta.setText(BA.ObjectToCharSequence("Cód "+iFox.PdvRest.main._mensagem_bar));
 };
mostCurrent._lbl_codigo.setText(BA.ObjectToCharSequence(iFox.PdvRest.main._codigo_conta));
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence("Digite Código do Produto"));
mostCurrent._lbl_codigo_produto.setTextSize((float) (20));
mostCurrent._btn_confirma.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The list's built-in row layouts are styled with monospace yellow text, size 14 for first lines
// and 12 for second lines. Preparation rows are size 16 and white.
_lbl = mostCurrent._listview_lancados.getSingleLineLayout().Label;
_lbl.setTextSize((float) (14));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl = mostCurrent._listview_lancados.getTwoLinesLayout().Label;
_lbl.setTextSize((float) (14));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl = mostCurrent._listview_lancados.getTwoLinesLayout().SecondLabel;
_lbl.setTextSize((float) (12));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl = mostCurrent._listview_preparos.getSingleLineLayout().Label;
_lbl.setTextSize((float) (16));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._b4xloadingindicator1._hide();
_codigo_conta = iFox.PdvRest.main._codigo_conta;
_subdivisao = iFox.PdvRest.main._subdivisao_conta;
// Rows saved before leaving the screen reappear, because the list is rebuilt from tab_contas.
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,_codigo_conta,_subdivisao);
return "";
}
/**
 * Back returns true, so HandleKeyDelayed treats it as handled and does not finish. The device Back
 * key therefore does nothing here; the screen closes through _btn_voltar_click or after sending.
 * Every other key returns false and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Pause and resume do nothing; the capture state lives in static fields.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * On a stream error the user is told and both the stream and the socket are closed. The screen
 * stays open.
 */
public static String  _astreams_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("516187395","closing - AStreams_Error",0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro de comunicação"),BA.ObjectToCharSequence("Erro WiFi"),mostCurrent.activityBA);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
return "";
}
/**
 * Treats the first chunk of bytes as the whole reply. It decodes all of it as UTF-8, closes the
 * stream and the socket at once, then parses the text, so each send uses one connection for one
 * reply.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _mensagem = "";
_mensagem = "";
_mensagem = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("516121862","closing - chegaram dados",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
_trata_mensagem_recebida(_mensagem);
return "";
}
public static String  _bcod_0_click() throws Exception{
// The first key after opening the screen clears the placeholder prompt. The flag is cleared when the
// screen opens (_globals) and is shared with the product-code keypad.
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"0"));
return "";
}
/**
 * Same as _bcod_0_click for digit 1; the handlers for digits 2 to 9 below differ only in the digit
 * appended.
 */
public static String  _bcod_1_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"1"));
return "";
}
public static String  _bcod_2_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"2"));
return "";
}
public static String  _bcod_3_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"3"));
return "";
}
public static String  _bcod_4_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"4"));
return "";
}
public static String  _bcod_5_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"5"));
return "";
}
public static String  _bcod_6_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"6"));
return "";
}
public static String  _bcod_7_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"7"));
return "";
}
public static String  _bcod_8_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"8"));
return "";
}
public static String  _bcod_9_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_pizza.getText()+"9"));
return "";
}
/**
 * Clears the code being typed and all four part labels, so every part must be entered again. The
 * stored _parte_pizza_ strings change only on the next pizza confirm.
 */
public static String  _bcod_ce_click() throws Exception{
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Enter on the pizza keypad looks up the typed code and puts it in the next free part label.
 */
public static String  _bcod_entra_click() throws Exception{
_lanca_parte_pizza();
return "";
}
/**
 * Product keypad key. It works like the pizza keypad but writes to _lbl_codigo_produto. The shared
 * first-key flag is set back to false only by _globals, so later entries append to whatever the
 * label holds, which _lanca_produto and CE clear. Typing 2, X, 1, 5 gives "2X15": 2 units of
 * product 15.
 */
public static String  _btec_0_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"0"));
return "";
}
public static String  _btec_1_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"1"));
return "";
}
public static String  _btec_2_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"2"));
return "";
}
public static String  _btec_3_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"3"));
return "";
}
public static String  _btec_4_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"4"));
return "";
}
public static String  _btec_5_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"5"));
return "";
}
public static String  _btec_6_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"6"));
return "";
}
public static String  _btec_7_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"7"));
return "";
}
public static String  _btec_8_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"8"));
return "";
}
public static String  _btec_9_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"9"));
return "";
}
/**
 * Clears the whole entry, quantity and X included; the first-key flag stays true.
 */
public static String  _btec_ce_click() throws Exception{
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _btec_entra_click() throws Exception{
_lanca_produto();
return "";
}
/**
 * A point on an empty entry becomes "0.", so pressing point and then 5 gives "0.5", a valid
 * quantity before X; otherwise a point is appended. A point in the code part parses as a decimal
 * that is truncated, so "12.7" looks up product 12.
 */
public static String  _btec_ponto_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
if (mostCurrent._lbl_codigo_produto.getText().length()==0) { 
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"0."));
 }else {
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"."));
 };
return "";
}
/**
 * X separates the quantity from the code and is ignored on an empty entry, so the quantity part is
 * never empty. A second X is also appended. _lanca_produto splits at the first X, so "2X3X4" gives
 * the code "3X4", which fails to parse and is rejected.
 */
public static String  _btec_x_click() throws Exception{
if (_digitado_codigo==anywheresoftware.b4a.keywords.Common.False) { 
_digitado_codigo = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 };
if (mostCurrent._lbl_codigo_produto.getText().length()>0) { 
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(mostCurrent._lbl_codigo_produto.getText()+"X"));
 };
return "";
}
/**
 * Weight/price keypad digit. The first key clears the pre-filled "0", later keys append, and the
 * cursor is moved to the end of the text. Digits 1 to 9 below work the same way.
 */
public static String  _btn_0_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"0"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_1_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"1"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_2_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"2"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_3_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"3"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_4_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"4"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_5_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"5"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_6_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"6"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_7_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"7"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_8_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"8"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
public static String  _btn_9_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"9"));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
/**
 * Empties the keypad box and makes the next key start a fresh value.
 */
public static String  _btn_can_click() throws Exception{
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(""));
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Sends every saved row of the account in one framed message. The header is
 * ":account.subdivision:attendant:people:client"; for example, account 12, subdivision 1,
 * attendant 5, 2 people and client ANA give ":12.1:5:2:ANA". Each row then adds ":code:qty:unit
 * price:preparation codes:part A:part B:part C:part D:note". The framed text is left in
 * rotinas._mensagem_tcp, and the actual send happens in _socket1_connected once the connection
 * opens.
 */
public static String  _btn_confirma_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _conta_detalhe = null;
int _codigo_conta = 0;
int _subdivisao = 0;
String _mensagem = "";
anywheresoftware.b4a.objects.collections.List _produtos_lancados = null;
String[] _linha_produtos_lancados = null;
int _product_codigo_conta = 0;
int _product_codigo = 0;
double _product_qte = 0;
double _product_preco_unitario = 0;
int _product_nome_pizza_a = 0;
int _product_nome_pizza_b = 0;
int _product_nome_pizza_c = 0;
int _product_nome_pizza_d = 0;
String _product_cod_preparo = "";
String _product_obs = "";
_conta_detalhe = new anywheresoftware.b4a.objects.collections.List();
_codigo_conta = iFox.PdvRest.main._codigo_conta;
_subdivisao = iFox.PdvRest.main._subdivisao_conta;
_mensagem = ":";
_mensagem = _mensagem+BA.NumberToString(_codigo_conta);
_mensagem = _mensagem+"."+BA.NumberToString(_subdivisao);
_mensagem = _mensagem+":"+BA.NumberToString(iFox.PdvRest.main._cod_atendente);
_mensagem = _mensagem+":"+BA.NumberToString(iFox.PdvRest.main._qte_pessoas);
_mensagem = _mensagem+":"+iFox.PdvRest.main._nome_cliente;
// Rows are selected by account only, so every subdivision of the account goes into one message.
// Column 16 is the note (OBS), which is sent only here.
_produtos_lancados = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,iFox.PdvRest.rotinas._sqldatabase,"SELECT * from tab_contas WHERE CODIGO_CONTA="+BA.NumberToString(_codigo_conta),(String[]) (anywheresoftware.b4a.keywords.Common.Null),0);
_linha_produtos_lancados = new String[(int) (0)];
java.util.Arrays.fill(_linha_produtos_lancados,"");
{
final int step86 = 1;
final int limit86 = (int) (_produtos_lancados.getSize()-1);
for (int _i = (int) (0) ; (step86 > 0 && _i <= limit86) || (step86 < 0 && _i >= limit86); _i = ((int)(0 + _i + step86)) ) {
_linha_produtos_lancados = (String[])(_produtos_lancados.Get(_i));
// The memory table returns text, so numeric columns are parsed as doubles and truncated to int;
// for example, "25" gives 25. A non-numeric value throws and leaves this method before the button
// is disabled.
_product_codigo_conta = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (1)]));
_product_codigo = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (2)]));
_product_qte = Double.parseDouble(_linha_produtos_lancados[(int) (3)]);
_product_preco_unitario = Double.parseDouble(_linha_produtos_lancados[(int) (5)]);
_product_nome_pizza_a = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (7)]));
_product_nome_pizza_b = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (8)]));
_product_nome_pizza_c = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (9)]));
_product_nome_pizza_d = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (10)]));
_product_cod_preparo = _linha_produtos_lancados[(int) (15)];
_product_obs = _linha_produtos_lancados[(int) (16)];
_mensagem = _mensagem+":"+BA.NumberToString(_product_codigo)+":"+BA.NumberToString(_product_qte)+":"+BA.NumberToString(_product_preco_unitario)+":"+_product_cod_preparo+":"+BA.NumberToString(_product_nome_pizza_a)+":"+BA.NumberToString(_product_nome_pizza_b)+":"+BA.NumberToString(_product_nome_pizza_c)+":"+BA.NumberToString(_product_nome_pizza_d)+":"+_product_obs;
 }
};
// Disabled and grayed before connecting, so a second tap cannot start another send. No handler in
// this screen enables it again; the screen closes after an OK reply or a failed connection.
mostCurrent._btn_confirma.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btn_confirma.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Frame layout: STX, then the command number padded to at least three integer digits (7 would
// become "007"), then the message, a final ":" and ETX.
iFox.PdvRest.rotinas._mensagem_tcp = BA.ObjectToString(iFox.PdvRest.rotinas._stxchar)+anywheresoftware.b4a.keywords.Common.NumberFormat(iFox.PdvRest.rotinas._mestre_celular_envia_pedido,(int) (3),(int) (0))+_mensagem+":"+BA.ObjectToString(iFox.PdvRest.rotinas._etxchar);
_conecta_com_servidor();
return "";
}
/**
 * Copies the part labels into _parte_pizza_1 to _parte_pizza_4 only when every part the pizza
 * needs is filled, then hides the pizza panel. _completa_captura_item runs either way. With a part
 * missing, that string is still empty when the item is stored: "".indexOf(";") is -1, substring(0,
 * -1) throws, and the item is dropped with the pizza message.
 */
public static String  _btn_confirma_pizza_click() throws Exception{
if (_partes_pizza==4) { 
if (mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0 && mostCurrent._lbl_parte_pizza_3.getText().length()>0 && mostCurrent._lbl_parte_pizza_4.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
_parte_pizza_3 = mostCurrent._lbl_parte_pizza_3.getText();
_parte_pizza_4 = mostCurrent._lbl_parte_pizza_4.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(_partes_pizza==3) { 
if (mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0 && mostCurrent._lbl_parte_pizza_3.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
_parte_pizza_3 = mostCurrent._lbl_parte_pizza_3.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(_partes_pizza==2) { 
if (mostCurrent._lbl_parte_pizza_1.getText().length()>0 && mostCurrent._lbl_parte_pizza_2.getText().length()>0) { 
_parte_pizza_1 = mostCurrent._lbl_parte_pizza_1.getText();
_parte_pizza_2 = mostCurrent._lbl_parte_pizza_2.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
_completa_captura_item();
return "";
}
/**
 * Reads the preparation box as typed, so the uppercase copy made by Enter is replaced here. It
 * brings back the product panel and resumes the capture. _reg_peguei_preparo is already 1, so the
 * next call moves on to the note, weight, price or saving step.
 */
public static String  _btn_confirma_preparo_click() throws Exception{
_texto_preparo = mostCurrent._tx_preparo.getText();
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
_completa_captura_item();
return "";
}
/**
 * The keypad Enter does the same as Enter in the box.
 */
public static String  _btn_entra_click() throws Exception{
_tx_peso_enterpressed();
return "";
}
/**
 * Clears both the shown text and the collected codes, so the preparation picks start over.
 */
public static String  _btn_limpa_preparo_click() throws Exception{
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(""));
_preparo_cod = "";
return "";
}
/**
 * Decimal key. As the first key it gives "0.", so "," followed by 5 gives "0.5". Later presses
 * append ".", the separator Double.parseDouble accepts.
 */
public static String  _btn_virgula_click() throws Exception{
if (_primeira_tecla==anywheresoftware.b4a.keywords.Common.False) { 
_primeira_tecla = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
 };
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(mostCurrent._tx_peso.getText()+"."));
mostCurrent._tx_peso.setSelectionStart(mostCurrent._tx_peso.getText().length());
return "";
}
/**
 * Back button. It counts the account's rows across every subdivision; with none, the screen simply
 * closes. Otherwise the user is asked, and "Sim" deletes all of the account's rows, empties the
 * list and closes. If the delete throws, the user is told and the list is rebuilt from the table.
 */
public static String  _btn_voltar_click() throws Exception{
int _codigo_conta = 0;
int _subdivisao = 0;
int _result = 0;
int _resposta = 0;
_codigo_conta = iFox.PdvRest.main._codigo_conta;
_subdivisao = iFox.PdvRest.main._subdivisao_conta;
_result = (int) (Double.parseDouble(mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("SELECT count(*) FROM tab_contas where CODIGO_CONTA="+BA.NumberToString(_codigo_conta))));
if (_result>0) { 
_resposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Esta Conta possui "+BA.NumberToString(_result)+" itens. DESEJA CANCELAR OS LANÇAMENTOS ?"),BA.ObjectToCharSequence("Não lançar Item(s)"),"Sim","","Não",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question3_mini.png").getObject(),mostCurrent.activityBA);
// Any answer other than "Sim" keeps the rows and the screen stays open.
if (_resposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
try {
mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("DELETE FROM tab_contas where CODIGO_CONTA="+BA.NumberToString(_codigo_conta));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Produtos da Conta "+BA.NumberToString(_codigo_conta)+" foram apagados"),BA.ObjectToCharSequence("Lançamentos excluidos"),mostCurrent.activityBA);
mostCurrent._listview_lancados.Clear();
mostCurrent._activity.Finish();
 } 
       catch (Exception e26) {
			processBA.setLastException(e26);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Erro ao apagar Conta "+BA.NumberToString(_codigo_conta)),BA.ObjectToCharSequence("Lançamentos"),mostCurrent.activityBA);
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,_codigo_conta,_subdivisao);
 };
 };
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Advances the capture of the current item by one stage per call, driven by the need/done flags;
 * each panel's confirm calls it again. Order: the preparation panel first; otherwise the note
 * dialog, then the weight panel or else the price panel. Once no step is pending, the row is saved
 * if the quantity is non-zero, after which the list is rebuilt and the account's message size is
 * checked.
 */
public static String  _completa_captura_item() throws Exception{
anywheresoftware.b4a.objects.collections.List _conta_detalhe = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog = null;
int _resultinputdialog = 0;
int _codigo_conta = 0;
int _subdivisao = 0;
int _codigo_item = 0;
double _preco_item = 0;
String _nome_item = "";
String _valor = "";
String _snome_item = "";
String _linhalancado = "";
int _nome_pizza_a = 0;
int _nome_pizza_b = 0;
int _nome_pizza_c = 0;
int _nome_pizza_d = 0;
String _snome_pizza_a = "";
String _snome_pizza_b = "";
String _snome_pizza_c = "";
String _snome_pizza_d = "";
int _item_inserido = 0;
String _result = "";
String _mensagem = "";
anywheresoftware.b4a.objects.collections.List _produtos_lancados = null;
String[] _linha_produtos_lancados = null;
int _product_codigo_conta = 0;
int _product_codigo = 0;
double _product_qte = 0;
double _product_preco_unitario = 0;
int _product_nome_pizza_a = 0;
int _product_nome_pizza_b = 0;
int _product_nome_pizza_c = 0;
int _product_nome_pizza_d = 0;
String _product_cod_preparo = "";
int _tamanho = 0;
_conta_detalhe = new anywheresoftware.b4a.objects.collections.List();
// The keypad area is shown on every call; the branches below hide it again when they open a panel.
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Preparation comes first and is shown once per item; the flag set at the end sends the next call
// past this branch.
if (_reg_pega_preparo==1 && _reg_peguei_preparo==0) { 
_maquina_estado = _maquina_estado_pegando_preparo;
_texto_preparo = "";
_preparo_cod = "";
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setLeft((int) (0));
mostCurrent._panel_pega_preparo.setTop((int) (0));
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(""));
// The list holds the preparations of the product's sector.
mostCurrent._rotinas._carrega_preparos_no_listview(mostCurrent.activityBA,mostCurrent._listview_preparos,_codigo_setor);
_reg_peguei_preparo = (int) (1);
 }else {
// The note dialog runs inside this call, and the capture continues to the weight, price or save
// step in the same call.
if (_reg_pega_obs==1 && _reg_peguei_obs==0) { 
_maquina_estado = _maquina_estado_pegando_obs;
_obs_item = "";
_inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog.setHint("");
_inputdialog.setInput("");
_resultinputdialog = _inputdialog.Show("","Alguma observação no Preparo ?","OK","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// anything other than OK ends the capture without saving the item
if (_resultinputdialog==anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL || _resultinputdialog!=anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
return "";
 };
// The note is uppercased and common accented capitals are replaced. For example, "sem açúcar"
// becomes "SEM ACUCAR", and with empty preparation text _texto_preparo becomes " SEM ACUCAR", with
// a leading space.
_obs_item = _inputdialog.getInput().toUpperCase().replace("Â","A").replace("À","A").replace("Ã","A").replace("Á","A").replace("Ç","C").replace("Ê","E").replace("È","E").replace("É","E").replace("Í","I").replace("Ì","I").replace("Ò","O").replace("Ó","O").replace("Ô","O").replace("Ô","O").replace("Ù","U").replace("Ú","U");
_texto_preparo = _texto_preparo+" "+_obs_item;
_reg_peguei_obs = (int) (1);
 };
// 99 marks an entry that was cancelled on the weight/price panel
if (_reg_pega_peso==1 && (_reg_peguei_peso==0 || _reg_peguei_peso==99)) { 
// A normal call leaves the weight panel open for _tx_peso_enterpressed, which calls back with the
// flag at 1 or 99.
_maquina_estado = _maquina_estado_pegando_peso;
_peso_item = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
// The inner keypad panel's top is set to 50% of the activity width.
mostCurrent._panel1.setTop(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
// After a cancelled weight (99), the panel is closed at once, both weight flags are reset and the
// call ends without saving.
if (_reg_peguei_peso==99) { 
_reg_pega_peso = (int) (0);
_reg_peguei_peso = (int) (0);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(_reg_pega_preco==1 && (_reg_peguei_preco==0 || _reg_peguei_preco==99)) { 
// The price step mirrors the weight step on the same keypad panel, with the label changed.
mostCurrent._label7.setText(BA.ObjectToCharSequence("Informar Preço"));
_maquina_estado = _maquina_estado_pegando_preco;
_preco_variavel = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
mostCurrent._panel1.setTop(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
// After a cancelled price (99), the panel is closed at once, both price flags are reset and the
// call ends without saving.
if (_reg_peguei_preco==99) { 
_reg_pega_preco = (int) (0);
_reg_peguei_preco = (int) (0);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(_item_qte!=0) { 
// Reached only when no step is pending and the quantity is non-zero; for example, "0X12" gives
// quantity 0 and nothing is saved.
_codigo_conta = iFox.PdvRest.main._codigo_conta;
_subdivisao = iFox.PdvRest.main._subdivisao_conta;
// The code, catalog price and name come from the product row; the price is replaced below when the
// product takes a typed price.
_codigo_item = (int) (Double.parseDouble(_item_selecionado[(int) (2)]));
_preco_item = Double.parseDouble(_item_selecionado[(int) (4)]);
_nome_item = _item_selecionado[(int) (3)];
_valor = anywheresoftware.b4a.keywords.Common.NumberFormat2(_preco_item,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_valor = _valor.replace(".",",");
_valor = anywheresoftware.b4a.keywords.Common.NumberFormat2(_preco_item,(int) (0),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False);
_valor = _valor.replace(".",",");
while (_valor.length()<9) {
_valor = " "+_valor;
 }
;
_snome_item = _item_selecionado[(int) (3)];
// The name is cut or padded to 20 characters and trimmed again for the list line. A long name such
// as "PIZZA CALABRESA GRANDE" (22 characters) shows as "PIZZA CALABRESA GRAN".
if (_snome_item.length()>20) { 
_snome_item = _snome_item.substring((int) (0),(int) (20));
 }else {
while (_snome_item.length()<20) {
_snome_item = _snome_item+" ";
 }
;
 };
if (_valor.equals(",00")) { 
 }else {
 };
_linhalancado = BA.NumberToString(_item_qte)+" "+_snome_item.trim();
// A typed price replaces the catalog price for both the duplicate check and the insert.
if (_reg_pega_preco==1) { 
_preco_item = _preco_variavel;
 };
// A two-line entry is added when there is preparation text; the list is then rebuilt from the
// table below.
if (_texto_preparo.length()>0) { 
mostCurrent._listview_lancados.AddTwoLines(BA.ObjectToCharSequence(_linhalancado),BA.ObjectToCharSequence("   "+_texto_preparo));
 };
_nome_pizza_a = 0;
_nome_pizza_b = 0;
_nome_pizza_c = 0;
_nome_pizza_d = 0;
_snome_pizza_a = "";
_snome_pizza_b = "";
_snome_pizza_c = "";
_snome_pizza_d = "";
// each pizza part is stored as "code;name"
if (_partes_pizza==2) { 
try {
// Parts "12;MUSSARELA" and "15;CALABRESA" give codes 12 and 15 and the names MUSSARELA and
// CALABRESA. Unused parts stay 0 and empty.
_nome_pizza_a = (int) (Double.parseDouble(_parte_pizza_1.substring((int) (0),_parte_pizza_1.indexOf(";"))));
_nome_pizza_b = (int) (Double.parseDouble(_parte_pizza_2.substring((int) (0),_parte_pizza_2.indexOf(";"))));
_snome_pizza_a = _parte_pizza_1.substring((int) (_parte_pizza_1.indexOf(";")+1));
_snome_pizza_b = _parte_pizza_2.substring((int) (_parte_pizza_2.indexOf(";")+1));
_nome_pizza_c = (int) (0);
_nome_pizza_d = (int) (0);
_snome_pizza_c = "";
_snome_pizza_d = "";
 } 
       catch (Exception e133) {
			processBA.setLastException(e133);
// A part that cannot be parsed ends the capture without storing anything, and the user is told.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informar todas as partes da pizza. Item não lançado."),BA.ObjectToCharSequence("Pizza"),mostCurrent.activityBA);
if (true) return "";
 };
 }else if(_partes_pizza==3) { 
try {
_nome_pizza_a = (int) (Double.parseDouble(_parte_pizza_1.substring((int) (0),_parte_pizza_1.indexOf(";"))));
_nome_pizza_b = (int) (Double.parseDouble(_parte_pizza_2.substring((int) (0),_parte_pizza_2.indexOf(";"))));
_nome_pizza_c = (int) (Double.parseDouble(_parte_pizza_3.substring((int) (0),_parte_pizza_3.indexOf(";"))));
_snome_pizza_a = _parte_pizza_1.substring((int) (_parte_pizza_1.indexOf(";")+1));
_snome_pizza_b = _parte_pizza_2.substring((int) (_parte_pizza_2.indexOf(";")+1));
_snome_pizza_c = _parte_pizza_3.substring((int) (_parte_pizza_3.indexOf(";")+1));
_nome_pizza_d = (int) (0);
_snome_pizza_d = "";
 } 
       catch (Exception e146) {
			processBA.setLastException(e146);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informar todas as partes da pizza. Item não lançado."),BA.ObjectToCharSequence("Pizza"),mostCurrent.activityBA);
if (true) return "";
 };
 }else if(_partes_pizza==4) { 
try {
_nome_pizza_a = (int) (Double.parseDouble(_parte_pizza_1.substring((int) (0),_parte_pizza_1.indexOf(";"))));
_nome_pizza_b = (int) (Double.parseDouble(_parte_pizza_2.substring((int) (0),_parte_pizza_2.indexOf(";"))));
_nome_pizza_c = (int) (Double.parseDouble(_parte_pizza_3.substring((int) (0),_parte_pizza_3.indexOf(";"))));
_nome_pizza_d = (int) (Double.parseDouble(_parte_pizza_4.substring((int) (0),_parte_pizza_4.indexOf(";"))));
_snome_pizza_a = _parte_pizza_1.substring((int) (_parte_pizza_1.indexOf(";")+1));
_snome_pizza_b = _parte_pizza_2.substring((int) (_parte_pizza_2.indexOf(";")+1));
_snome_pizza_c = _parte_pizza_3.substring((int) (_parte_pizza_3.indexOf(";")+1));
_snome_pizza_d = _parte_pizza_4.substring((int) (_parte_pizza_4.indexOf(";")+1));
 } 
       catch (Exception e160) {
			processBA.setLastException(e160);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Informar todas as partes da pizza. Item não lançado."),BA.ObjectToCharSequence("Pizza"),mostCurrent.activityBA);
if (true) return "";
 };
 }else {
// A non-pizza item stores zero codes and empty names in all four parts, which lets the duplicate
// check match it.
_nome_pizza_a = (int) (0);
_nome_pizza_b = (int) (0);
_nome_pizza_c = (int) (0);
_nome_pizza_d = (int) (0);
_snome_pizza_a = "";
_snome_pizza_b = "";
_snome_pizza_c = "";
_snome_pizza_d = "";
 };
// 1 when a new row was inserted, so the list scrolls to it
_item_inserido = 0;
try {
// The duplicate check compares code, account, subdivision, preparation text, note and unit price,
// and only rows whose first three pizza parts are zero. A matching plain item has its quantity raised
// instead of getting a new row.
_result = mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult2("SELECT count(*) FROM tab_contas where PARTE_PIZZA_1 = 0 and PARTE_PIZZA_2 = 0 and PARTE_PIZZA_3 = 0 and PREPARO=? and OBS=? and UNITARIO=? and CODIGO="+BA.NumberToString(_codigo_item)+" AND CODIGO_CONTA="+BA.NumberToString(_codigo_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao),new String[] {_texto_preparo,_obs_item,BA.NumberToString(_preco_item)});
// A match raises QTE by the new quantity on the matching rows, using the same conditions. For
// example, 2 of product 25 followed by 3 more with the same preparation, note and price leaves one
// row with QTE 5. Pizzas have non-zero part codes, so each pizza gets its own row.
if ((int)(Double.parseDouble(_result))>0) { 
_item_inserido = 0;
mostCurrent._rotinas._sqldatabase.ExecNonQuery2("UPDATE tab_contas set QTE=QTE+"+BA.NumberToString(_item_qte)+" WHERE CODIGO="+BA.NumberToString(_codigo_item)+" AND CODIGO_CONTA="+BA.NumberToString(_codigo_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao)+" and PARTE_PIZZA_1 = 0 and PARTE_PIZZA_2 = 0 and PARTE_PIZZA_3 = 0 and PREPARO=? and OBS=? and UNITARIO=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_texto_preparo,_obs_item,BA.NumberToString(_preco_item)}));
anywheresoftware.b4a.keywords.Common.LogImpl("514680308","guarda item ja existente ok",0);
 }else {
_item_inserido = 1;
// Insert: the pizza part codes go to PARTE_PIZZA_1 to 4 and their names to NOME_PIZZA_A to D. The
// name, preparation text, part names, preparation codes and note are bound as parameters.
mostCurrent._rotinas._sqldatabase.ExecNonQuery2("INSERT into tab_contas (CODIGO_CONTA,SUBDIVISAO, CODIGO,QTE,DESCRICAO,UNITARIO,PREPARO,PARTE_PIZZA_1,PARTE_PIZZA_2,PARTE_PIZZA_3,PARTE_PIZZA_4,NOME_PIZZA_A,NOME_PIZZA_B,NOME_PIZZA_C,NOME_PIZZA_D,PREPARO_COD,OBS) Values ("+BA.NumberToString(_codigo_conta)+","+BA.NumberToString(_subdivisao)+","+BA.NumberToString(_codigo_item)+","+BA.NumberToString(_item_qte)+",?,"+BA.NumberToString(_preco_item)+",?,"+BA.NumberToString(_nome_pizza_a)+","+BA.NumberToString(_nome_pizza_b)+","+BA.NumberToString(_nome_pizza_c)+","+BA.NumberToString(_nome_pizza_d)+",?,?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_nome_item,_texto_preparo,_snome_pizza_a,_snome_pizza_b,_snome_pizza_c,_snome_pizza_d,_preparo_cod,_obs_item}));
anywheresoftware.b4a.keywords.Common.LogImpl("514680312","guarda item ainda nao lançados",0);
_item_inserido = 1;
 };
 }
       catch (Exception e192) {
			// A database error is only logged; the list is still rebuilt, so the user sees whether
			// the row exists.
			processBA.setLastException(e192);
anywheresoftware.b4a.keywords.Common.LogImpl("514680315","erro no guarda item"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,_codigo_conta,_subdivisao);
if (_item_inserido==1) { 
mostCurrent._listview_lancados.SetSelection((int) (mostCurrent._listview_lancados.getSize()-1));
 };
// Builds the same kind of message as the confirm button, but for this subdivision only, with ":"
// between account and subdivision and without the note. It is used only to measure the length and
// is not sent.
_mensagem = ":";
_mensagem = _mensagem+BA.NumberToString(_codigo_conta);
_mensagem = _mensagem+":"+BA.NumberToString(_subdivisao);
_mensagem = _mensagem+":"+BA.NumberToString(iFox.PdvRest.main._cod_atendente);
_mensagem = _mensagem+":"+BA.NumberToString(iFox.PdvRest.main._qte_pessoas);
_mensagem = _mensagem+":"+iFox.PdvRest.main._nome_cliente;
_produtos_lancados = mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,iFox.PdvRest.rotinas._sqldatabase,"SELECT * from tab_contas WHERE CODIGO_CONTA="+BA.NumberToString(_codigo_conta)+" AND SUBDIVISAO="+BA.NumberToString(_subdivisao),(String[]) (anywheresoftware.b4a.keywords.Common.Null),0);
_linha_produtos_lancados = new String[(int) (0)];
java.util.Arrays.fill(_linha_produtos_lancados,"");
{
final int step216 = 1;
final int limit216 = (int) (_produtos_lancados.getSize()-1);
for (int _i = (int) (0) ; (step216 > 0 && _i <= limit216) || (step216 < 0 && _i >= limit216); _i = ((int)(0 + _i + step216)) ) {
_linha_produtos_lancados = (String[])(_produtos_lancados.Get(_i));
_product_codigo_conta = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (1)]));
_product_codigo = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (2)]));
_product_qte = Double.parseDouble(_linha_produtos_lancados[(int) (3)]);
_product_preco_unitario = Double.parseDouble(_linha_produtos_lancados[(int) (5)]);
_product_nome_pizza_a = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (7)]));
_product_nome_pizza_b = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (8)]));
_product_nome_pizza_c = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (9)]));
_product_nome_pizza_d = (int) (Double.parseDouble(_linha_produtos_lancados[(int) (10)]));
_product_cod_preparo = _linha_produtos_lancados[(int) (15)];
_mensagem = _mensagem+":"+BA.NumberToString(_product_codigo)+":"+BA.NumberToString(_product_qte)+":"+BA.NumberToString(_product_preco_unitario)+":"+_product_cod_preparo+":"+BA.NumberToString(_product_nome_pizza_a)+":"+BA.NumberToString(_product_nome_pizza_b)+":"+BA.NumberToString(_product_nome_pizza_c)+":"+BA.NumberToString(_product_nome_pizza_d);
 }
};
_tamanho = _mensagem.length();
// Above main._limite_bytes_tsp characters the user is warned; the item stays saved.
if (_tamanho>iFox.PdvRest.main._limite_bytes_tsp) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Muitos itens, poderia finalizar e voltar a lançar mais produtos ?"),BA.ObjectToCharSequence("Limite lançamentos..."),mostCurrent.activityBA);
 };
 }else {
 };
 };
return "";
}
public static String  _conecta_com_servidor() throws Exception{
// Starts the filetransfer service, then opens the socket asynchronously; the "Socket1" prefix
// routes the result to _socket1_connected.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(iFox.PdvRest.filetransfer.getObject()));
try {
// The port text is parsed as a number, so "5000" gives 5000, and a non-numeric port throws into
// the catch below.
mostCurrent._rotinas._tcpclient.Initialize("Socket1");
// The connection times out after 3000 ms. A failure raised here, like a failed async connect, is
// handled by _socket1_connected.
mostCurrent._rotinas._tcpclient.Connect(processBA,iFox.PdvRest.rotinas._tcphost,(int) (Double.parseDouble(iFox.PdvRest.rotinas._tcpport)),(int) (3000));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
mostCurrent._b4xloadingindicator1._hide();
anywheresoftware.b4a.keywords.Common.LogImpl("515990795","Envia produtos Conecta_Com_Servidor"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_socket1_connected(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs on the globals event before activity_create. It resets both first-key flags, sets up the
 * string helper used to parse replies and creates empty view wrappers for LoadLayout to bind.
 */
public static String  _globals() throws Exception{
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
_digitado_codigo = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._string_function = new stringfunctions();
mostCurrent._string_function._initialize(processBA);
mostCurrent._lbl_codigo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_confirma = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_voltar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview_lancados = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._panel_pega_prod = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_codigo_produto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel_pega_pizzas = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbl_parte_pizza_1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_parte_pizza_2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_parte_pizza_3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_parte_pizza_4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_voltar_pizza = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._panel_pega_preparo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listview_preparos = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._btn_confirma_preparo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_limpa_preparo = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tx_preparo = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._panel_pega_peso = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_0 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_8 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_9 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_ponto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_can = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_entra = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_virgula = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tx_peso = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._img_sair = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_nome_conta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_codigo_produto = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._b4xloadingindicator1 = new iFox.PdvRest.b4xloadingindicator();
mostCurrent._btec_ponto = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbl_codigo_pizza = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bcod_0 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_8 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_9 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_entra = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bcod_ce = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Enter on the pizza keypad. It validates the typed code, looks it up in tab_produtos and writes
 * "code;name" (columns 2 and 3) into the first part label that is empty and visible. The
 * visibility set by _lanca_produto limits how many parts can be filled, and once all are full,
 * further codes are looked up but placed nowhere. For example, on a two-part pizza, 12 fills part
 * 1, 15 fills part 2 and 20 changes nothing.
 */
public static String  _lanca_parte_pizza() throws Exception{
String[] _linha_produto = null;
anywheresoftware.b4a.objects.collections.List _conta_detalhe = null;
String _codigopizza = "";
int _codigo_pizza = 0;
int _result = 0;
_linha_produto = new String[(int) (0)];
java.util.Arrays.fill(_linha_produto,"");
_conta_detalhe = new anywheresoftware.b4a.objects.collections.List();
_reg_peguei_obs = (int) (0);
_obs_item = "";
// An empty code is ignored.
if (mostCurrent._lbl_codigo_pizza.getText().length()==0) { 
if (true) return "";};
_codigopizza = "";
_codigopizza = mostCurrent._lbl_codigo_pizza.getText();
try {
// Parsed as a double and truncated, so "12.9" looks up 12. Text that is not a number is rejected
// and cleared.
_codigo_pizza = (int) (Double.parseDouble(_codigopizza));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Valor inválido"),BA.ObjectToCharSequence("Favor digitar somente Números"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
try {
// A failing count query shows the error and is treated as not found.
_result = (int) (Double.parseDouble(mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("SELECT count(*) FROM tab_produtos where CODIGO="+BA.NumberToString(_codigo_pizza))));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("514549021",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("er"),mostCurrent.activityBA);
_result = 0;
 };
if (_result==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Código inválido"),BA.ObjectToCharSequence("Produto não Cadastrado."),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._lbl_codigo_pizza.setText(BA.ObjectToCharSequence(""));
// Only the first matching row is used.
_linha_produto = (String[])(mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,iFox.PdvRest.rotinas._sqldatabase,"SELECT * from tab_produtos WHERE CODIGO="+BA.NumberToString(_codigo_pizza),(String[]) (anywheresoftware.b4a.keywords.Common.Null),0).Get((int) (0)));
if (mostCurrent._lbl_parte_pizza_1.getText().length()==0 && mostCurrent._lbl_parte_pizza_1.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(_linha_produto[(int) (2)]+";"+_linha_produto[(int) (3)]));
 }else if(mostCurrent._lbl_parte_pizza_2.getText().length()==0 && mostCurrent._lbl_parte_pizza_2.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(_linha_produto[(int) (2)]+";"+_linha_produto[(int) (3)]));
 }else if(mostCurrent._lbl_parte_pizza_3.getText().length()==0 && mostCurrent._lbl_parte_pizza_3.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(_linha_produto[(int) (2)]+";"+_linha_produto[(int) (3)]));
 }else if(mostCurrent._lbl_parte_pizza_4.getText().length()==0 && mostCurrent._lbl_parte_pizza_4.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(_linha_produto[(int) (2)]+";"+_linha_produto[(int) (3)]));
 };
 };
return "";
}
/**
 * Enter on the product keypad. It resets all per-item state, splits the entry into quantity and
 * code, validates both and loads the product row and its flags. It then opens the first step the
 * product needs: pizza parts (checking 2, then 3, then 4), preparation, or the note dialog
 * followed by the weight or price panel. With none of them, it saves at once through
 * _completa_captura_item.
 */
public static String  _lanca_produto() throws Exception{
anywheresoftware.b4a.objects.collections.List _conta_detalhe = null;
String _codigopruduto = "";
String _qte = "";
int _sep = 0;
int _codigo = 0;
double _quantidade = 0;
int _result = 0;
int _cod_setor = 0;
int _cod_produto = 0;
String _nome_produto = "";
double _valor_unitario = 0;
int _pizza_2_partes = 0;
int _pizza_3_partes = 0;
int _pizza_4_partes = 0;
anywheresoftware.b4a.agraham.dialogs.InputDialog _inputdialog = null;
int _resultinputdialog = 0;
_conta_detalhe = new anywheresoftware.b4a.objects.collections.List();
// Every done flag and text from the previous item is cleared first, so a new entry never inherits
// its steps.
_reg_peguei_preco = (int) (0);
_reg_peguei_peso = (int) (0);
_peso_item = 0;
_item_qte = 0;
_reg_peguei_preparo = (int) (0);
_texto_preparo = "";
_preparo_cod = "";
_reg_peguei_obs = (int) (0);
_obs_item = "";
if (mostCurrent._lbl_codigo_produto.getText().length()==0) { 
if (true) return "";};
_codigopruduto = "";
_qte = "";
// "quantity X code" form
if (mostCurrent._lbl_codigo_produto.getText().contains("X")==anywheresoftware.b4a.keywords.Common.True) { 
// Everything before the first X is the quantity and everything after it is the code. "3X25" gives
// quantity "3" and code "25"; "3X" gives an empty code that fails to parse below.
_sep = (int) (mostCurrent._lbl_codigo_produto.getText().indexOf("X"));
_qte = mostCurrent._lbl_codigo_produto.getText().substring((int) (0),_sep);
try {
_codigopruduto = mostCurrent._lbl_codigo_produto.getText().substring((int) (_sep+1));
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("er"),mostCurrent.activityBA);
_codigopruduto = "";
 };
 }else {
// Without an X, the whole entry is the code and the quantity is 1.
_codigopruduto = mostCurrent._lbl_codigo_produto.getText();
_qte = BA.NumberToString(1);
 };
// If either part fails to parse, "Valor inválido" is shown and the entry is cleared.
try {
_codigo = (int) (Double.parseDouble(_codigopruduto));
_quantidade = Double.parseDouble(_qte);
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Valor inválido"),BA.ObjectToCharSequence("Favor digitar somente Números"),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
if (true) return "";
 };
try {
// A failing count query shows the error and is treated as not found.
_result = (int) (Double.parseDouble(mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("SELECT count(*) FROM tab_produtos where CODIGO="+BA.NumberToString(_codigo))));
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
anywheresoftware.b4a.keywords.Common.LogImpl("514483515",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getObject()),BA.ObjectToCharSequence("er"),mostCurrent.activityBA);
_result = 0;
 };
if (_result==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Código inválido"),BA.ObjectToCharSequence("Produto não Cadastrado."),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._lbl_codigo_produto.setText(BA.ObjectToCharSequence(""));
// Only the first matching row is used. Its flag columns 8 to 11 decide the weight, preparation,
// note and price steps, where 1 means the step is needed.
_item_selecionado = (String[])(mostCurrent._dbutils._executememorytable(mostCurrent.activityBA,iFox.PdvRest.rotinas._sqldatabase,"SELECT * from tab_produtos WHERE CODIGO="+BA.NumberToString(_codigo),(String[]) (anywheresoftware.b4a.keywords.Common.Null),0).Get((int) (0)));
_cod_setor = (int) (Double.parseDouble(_item_selecionado[(int) (1)]));
_cod_produto = (int) (Double.parseDouble(_item_selecionado[(int) (2)]));
_nome_produto = _item_selecionado[(int) (3)];
_valor_unitario = Double.parseDouble(_item_selecionado[(int) (4)]);
_pizza_2_partes = (int) (Double.parseDouble(_item_selecionado[(int) (5)]));
_pizza_3_partes = (int) (Double.parseDouble(_item_selecionado[(int) (6)]));
_pizza_4_partes = (int) (Double.parseDouble(_item_selecionado[(int) (7)]));
_reg_pega_peso = (int) (Double.parseDouble(_item_selecionado[(int) (8)]));
_reg_pega_preparo = (int) (Double.parseDouble(_item_selecionado[(int) (9)]));
_reg_pega_obs = (int) (Double.parseDouble(_item_selecionado[(int) (10)]));
_reg_pega_preco = (int) (Double.parseDouble(_item_selecionado[(int) (11)]));
_maquina_estado = _maquina_estado_normal;
_item_qte = _quantidade;
_codigo_setor = _cod_setor;
_partes_pizza = (int) (0);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
_texto_preparo = "";
_obs_item = "";
// The pizza branches hide the keypad, clear the four part labels and show only as many labels as
// there are parts. The preparation, note, weight and price steps then run from
// _completa_captura_item after the pizza is confirmed.
if ((_pizza_2_partes==1)) { 
_partes_pizza = (int) (2);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setLeft((int) (0));
mostCurrent._panel_pega_pizzas.setTop((int) (0));
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_parte_pizza_4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
}else if((_pizza_3_partes==1)) { 
_maquina_estado = _maquina_estado_pegando_pizza;
_partes_pizza = (int) (3);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setLeft((int) (0));
mostCurrent._panel_pega_pizzas.setTop((int) (0));
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_4.setVisible(anywheresoftware.b4a.keywords.Common.False);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
}else if((_pizza_4_partes==1)) { 
_maquina_estado = _maquina_estado_pegando_pizza;
_partes_pizza = (int) (4);
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setLeft((int) (0));
mostCurrent._panel_pega_pizzas.setTop((int) (0));
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_parte_pizza_1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_parte_pizza_4.setVisible(anywheresoftware.b4a.keywords.Common.True);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
}else if((_reg_pega_preparo==1 && _reg_peguei_preparo==0)) { 
_maquina_estado = _maquina_estado_pegando_preparo;
_texto_preparo = "";
_obs_item = "";
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setLeft((int) (0));
mostCurrent._panel_pega_preparo.setTop((int) (0));
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(""));
mostCurrent._rotinas._carrega_preparos_no_listview(mostCurrent.activityBA,mostCurrent._listview_preparos,_cod_setor);
_reg_peguei_preparo = (int) (1);
}else {
// The note dialog runs here and falls through to the weight or price checks in the same call.
if ((_reg_pega_obs==1)) { 
_maquina_estado = _maquina_estado_pegando_obs;
_obs_item = "";
_inputdialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inputdialog.setHint("");
_inputdialog.setInput("");
_resultinputdialog = _inputdialog.Show("","Alguma observação no Preparo ?","OK","Cancelar","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// anything other than OK ends the capture without saving the item
if (_resultinputdialog==anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL || _resultinputdialog!=anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
return "";
 };
_obs_item = _inputdialog.getInput().toUpperCase().replace("Â","A").replace("À","A").replace("Ã","A").replace("Á","A").replace("Ç","C").replace("Ê","E").replace("È","E").replace("É","E").replace("Í","I").replace("Ì","I").replace("Ò","O").replace("Ó","O").replace("Ô","O").replace("Ô","O").replace("Ù","U").replace("Ú","U");
_texto_preparo = _texto_preparo+" "+_obs_item;
_reg_peguei_obs = (int) (1);
 };
// Weight is checked before price.
if ((_reg_pega_peso==1 && _reg_peguei_peso==0)) { 
_maquina_estado = _maquina_estado_pegando_peso;
_peso_item = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
// The flag is 1 once the weight panel is shown. _tx_peso_enterpressed sets it to 1 again after a
// valid weight, or to 99 when a zero weight is cancelled.
_reg_peguei_peso = (int) (1);
 }else if((_reg_pega_preco==1 && _reg_peguei_preco==0)) { 
// The price panel reuses the weight keypad with its label changed. _reg_peguei_preco 1 makes the
// next _completa_captura_item call skip this step and save with the typed price.
mostCurrent._label7.setText(BA.ObjectToCharSequence("Informar Preço"));
_maquina_estado = _maquina_estado_pegando_preco;
_preco_variavel = 0;
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence(0));
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_peso.setLeft((int) (0));
mostCurrent._panel_pega_peso.setTop((int) (0));
_reg_peguei_preco = (int) (1);
 }else {
// This is reached when no preparation, weight or price prompt is needed, so the item is saved
// straight away.
_completa_captura_item();
 };
 };
 };
return "";
}
/**
 * A long press empties a part so the next code entered on the pizza keypad fills it, because
 * _lanca_parte_pizza takes the first empty visible label.
 */
public static String  _lbl_parte_pizza_1_longclick() throws Exception{
mostCurrent._lbl_parte_pizza_1.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _lbl_parte_pizza_2_longclick() throws Exception{
mostCurrent._lbl_parte_pizza_2.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _lbl_parte_pizza_3_longclick() throws Exception{
mostCurrent._lbl_parte_pizza_3.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String  _lbl_parte_pizza_4_longclick() throws Exception{
mostCurrent._lbl_parte_pizza_4.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * A long press on a saved row offers to reverse it. The prompt shows the quantity and description,
 * the sector and preparation only while _texto_preparo holds text, and each non-empty pizza name
 * after " / ". "Sim" deletes that row by ID; a failed delete is only logged, and the list is
 * rebuilt after the attempt.
 */
public static String  _listview_lancados_itemlongclick(int _position,Object _value) throws Exception{
String[] _linha_item = null;
int _id_item = 0;
double _qte = 0;
String _nome_item = "";
String _preparo_item = "";
String _partepizza1 = "";
String _partepizza2 = "";
String _partepizza3 = "";
String _partepizza4 = "";
String _mensagem = "";
int _resultado = 0;
int _codigo_conta = 0;
int _subdivisao = 0;
_linha_item = new String[(int) (0)];
java.util.Arrays.fill(_linha_item,"");
_linha_item = (String[])(_value);
// Column positions in a list row: 0 ID, 3 quantity, 4 description, 6 preparation, 11–14 pizza
// names. The delete uses ID, so only that row is removed.
_id_item = (int) (Double.parseDouble(_linha_item[(int) (0)]));
_qte = Double.parseDouble(_linha_item[(int) (3)]);
_nome_item = _linha_item[(int) (4)];
_preparo_item = _linha_item[(int) (6)];
_partepizza1 = _linha_item[(int) (11)];
_partepizza2 = _linha_item[(int) (12)];
_partepizza3 = _linha_item[(int) (13)];
_partepizza4 = _linha_item[(int) (14)];
_mensagem = "Deseja mesmo Estornar:   Qte: "+BA.NumberToString(_qte)+"  "+_nome_item;
if (_texto_preparo.length()>0) { 
_mensagem = _mensagem+"|"+BA.NumberToString(_codigo_setor)+"-"+_preparo_item;
 };
if (_partepizza1.length()>0) { 
_mensagem = _mensagem+" / "+_partepizza1;
 };
if (_partepizza2.length()>0) { 
_mensagem = _mensagem+" / "+_partepizza2;
 };
if (_partepizza3.length()>0) { 
_mensagem = _mensagem+" / "+_partepizza3;
 };
if (_partepizza4.length()>0) { 
_mensagem = _mensagem+" / "+_partepizza4;
 };
_resultado = 0;
_resultado = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_mensagem),BA.ObjectToCharSequence("Estornar Item"),"Sim","","Não",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question3_mini.png").getObject(),mostCurrent.activityBA);
if (_resultado==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
try {
mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult("DELETE FROM tab_contas where ID="+BA.NumberToString(_id_item));
anywheresoftware.b4a.keywords.Common.LogImpl("514745648","estorno OK",0);
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("514745650","erro no estorno"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
_codigo_conta = iFox.PdvRest.main._codigo_conta;
_subdivisao = iFox.PdvRest.main._subdivisao_conta;
mostCurrent._rotinas._carrega_produtos_lancados_listview(mostCurrent.activityBA,mostCurrent._listview_lancados,_codigo_conta,_subdivisao);
 };
return "";
}
/**
 * Tapping a preparation appends "|" and its text (column 1) to the box, and "|" and its code
 * (column 0) to _preparo_cod. Picking code 3 "SEM SAL" and then code 7 "BEM PASSADO" gives "|SEM
 * SAL|BEM PASSADO" and "|3|7"; picking one twice adds it twice.
 */
public static String  _listview_preparos_itemclick(int _position,Object _value) throws Exception{
String[] _linha_preparo = null;
_linha_preparo = new String[(int) (0)];
java.util.Arrays.fill(_linha_preparo,"");
_linha_preparo = (String[])(_value);
mostCurrent._tx_preparo.setText(BA.ObjectToCharSequence(mostCurrent._tx_preparo.getText()+"|"+_linha_preparo[(int) (1)]));
_preparo_cod = _preparo_cod+"|"+_linha_preparo[(int) (0)];
return "";
}
/**
 * Per-process defaults: all capture state is empty or zero, and the six step constants are
 * numbered 0 to 5.
 */
public static String  _process_globals() throws Exception{
_item_selecionado = new String[(int) (0)];
java.util.Arrays.fill(_item_selecionado,"");
_item_qte = 0;
_codigo_setor = 0;
_partes_pizza = (int) (0);
_parte_pizza_1 = "";
_parte_pizza_2 = "";
_parte_pizza_3 = "";
_parte_pizza_4 = "";
_reg_pega_preco = 0;
_reg_peguei_preco = 0;
_preco_variavel = 0;
_reg_pega_peso = 0;
_peso_item = 0;
_item_qte = 0;
_reg_peguei_peso = 0;
_reg_pega_preparo = 0;
_texto_preparo = "";
_preparo_cod = "";
_reg_peguei_preparo = 0;
_reg_pega_obs = 0;
_obs_item = "";
_reg_peguei_obs = 0;
_maquina_estado = 0;
_maquina_estado_normal = (int) (0);
_maquina_estado_pegando_pizza = (int) (1);
_maquina_estado_pegando_peso = (int) (2);
_maquina_estado_pegando_preparo = (int) (3);
_maquina_estado_pegando_obs = (int) (4);
_maquina_estado_pegando_preco = (int) (5);
return "";
}
/**
 * Result of the async connect. On failure the user is told, the stream and socket are closed and
 * the screen finishes, leaving the rows in tab_contas. On success the streams are wrapped with the
 * "Astreams" prefix, so replies reach _astreams_newdata and errors reach _astreams_error, and the
 * framed message is written as UTF-8. An exception here closes the connection but leaves the
 * screen open.
 */
public static String  _socket1_connected(boolean _successful) throws Exception{
byte[] _sendbuffer = null;
try {
if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("516056328","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
mostCurrent._activity.Finish();
 }else {
mostCurrent._rotinas._tcpstreams.Initialize(processBA,mostCurrent._rotinas._tcpclient.getInputStream(),mostCurrent._rotinas._tcpclient.getOutputStream(),"Astreams");
_sendbuffer = iFox.PdvRest.rotinas._mensagem_tcp.getBytes("UTF8");
mostCurrent._rotinas._tcpstreams.Write(_sendbuffer);
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Não foi possível se conectar ao Servidor, verificar conexões WiFi e se o programa Servidor iFox - iPDVN está carregado no Servidor"),BA.ObjectToCharSequence("Erro de conexão"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.LogImpl("516056344","closing - Socket1_Connected_Error",0);
mostCurrent._rotinas._tcpstreams.Close();
mostCurrent._rotinas._tcpclient.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("516056347",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Parses the server's reply. The payload starts two positions after the reported STX position and
 * is ETX position minus STX position minus 1 long. Anything other than "OK" is shown with "Nenhum
 * produto lançado." and the rows stay. A reply without STX, or with ETX missing or reported at
 * position 0, is ignored silently.
 */
public static String  _trata_mensagem_recebida(String _mensagem) throws Exception{
int _byte_inicio_stx = 0;
int _byte_final_etx = 0;
String _mensagem_solo = "";
// the reply is framed between the STX and ETX markers
if (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(iFox.PdvRest.rotinas._stxchar))>=0) { 
if (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(iFox.PdvRest.rotinas._etxchar))>0 && mostCurrent._string_function._len(_mensagem)>=2) { 
_byte_inicio_stx = (int) (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(iFox.PdvRest.rotinas._stxchar)));
_byte_final_etx = (int) (mostCurrent._string_function._instr(_mensagem,BA.ObjectToString(iFox.PdvRest.rotinas._etxchar)));
_mensagem_solo = mostCurrent._string_function._mid(_mensagem,(int) (_byte_inicio_stx+2),(int) (_byte_final_etx-_byte_inicio_stx-1));
if (_mensagem_solo.equals("OK")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_mensagem_solo+" Nenhum produto lançado."),BA.ObjectToCharSequence("Erro no lançamento"),mostCurrent.activityBA);
 }else {
try {
// After "OK" this account's rows, the ones just sent, are deleted, and then the screen closes.
mostCurrent._rotinas._sqldatabase.ExecQuerySingleResult2("DELETE FROM tab_contas where CODIGO_CONTA=?",new String[] {BA.NumberToString(iFox.PdvRest.main._codigo_conta)});
anywheresoftware.b4a.keywords.Common.LogImpl("516252943","lançamentos produtos OK",0);
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.LogImpl("516252945","erro no lançamentos"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
mostCurrent._activity.Finish();
 };
 };
 };
return "";
}
/**
 * Enter on the weight/price keypad. The mode comes from _reg_pega_preco, not from the panel label:
 * 1 treats the text as a unit price, anything else as a weight. A valid weight such as "0.35"
 * becomes the quantity 0.35 and the item is saved, while a zero asks for a new value or cancels.
 * Text that does not parse, such as "1.2.3", shows the weight prompt in either mode and resets the
 * box to "0".
 */
public static String  _tx_peso_enterpressed() throws Exception{
int _resposta = 0;
try {
if (_reg_pega_preco==1) { 
// In price mode the keypad text is the unit price. Zero asks again or cancels; cancelling marks the
// price step with 99 and the item is dropped.
_preco_variavel = (double)(Double.parseDouble(mostCurrent._tx_peso.getText()));
if (_preco_variavel==0) { 
_resposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("PRECO VARIAVEL INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o PRECO VARIAVEL do item, ou CANCELAR"),"Novo Valor","","Cancelar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
// "Novo Valor" keeps the panel open, resets the box to "0" and clears the first-key flag so the
// next key starts a fresh value.
if (_resposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
mostCurrent._tx_peso.RequestFocus();
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
// 99 sends _completa_captura_item into its price branch. That branch clears both price flags and
// restores the product panel without saving the item.
_reg_peguei_preco = (int) (99);
_completa_captura_item();
 };
 }else {
// A valid price marks the price step done, so _completa_captura_item saves with _preco_variavel as
// the unit price.
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_reg_peguei_preco = (int) (1);
_completa_captura_item();
 };
 }else {
_peso_item = (double)(Double.parseDouble(mostCurrent._tx_peso.getText()));
if (_peso_item==0) { 
_resposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("PESO INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o PESO do item, ou CANCELAR"),"Novo Peso","","Cancelar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
// "Novo Peso" keeps the panel open, with the box reset to "0" and the first-key flag cleared.
if (_resposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
mostCurrent._tx_peso.RequestFocus();
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
 }else {
_item_qte = _peso_item;
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
// On Cancel the quantity is set to the zero weight and the step is marked 99, so
// _completa_captura_item resets the weight flags and the item is dropped.
_reg_peguei_peso = (int) (99);
_completa_captura_item();
 };
 }else {
mostCurrent._panel_pega_prod.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_codigo_produto.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel_pega_pizzas.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_preparo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel_pega_peso.setVisible(anywheresoftware.b4a.keywords.Common.False);
_item_qte = _peso_item;
// A valid weight marks the weight step done, so the next call goes on to the price step or saves
// with the weight as quantity.
_reg_peguei_peso = (int) (1);
_completa_captura_item();
 };
 };
 } 
       catch (Exception e47) {
			processBA.setLastException(e47);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("PESO INVÁLIDO !!"),BA.ObjectToCharSequence("Informar o PESO do item, ou CANCELAR"),"Novo Peso","","Cancelar",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alerta.png").getObject(),mostCurrent.activityBA);
mostCurrent._tx_peso.setText(BA.ObjectToCharSequence("0"));
mostCurrent._tx_peso.RequestFocus();
_primeira_tecla = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Enter in the preparation box keeps an uppercase copy in _texto_preparo.
 * _btn_confirma_preparo_click reads the box again, so this copy is replaced on confirm.
 */
public static String  _tx_preparo_enterpressed() throws Exception{
_texto_preparo = mostCurrent._tx_preparo.getText();
_texto_preparo = _texto_preparo.toUpperCase();
return "";
}

/**
 * Raises activity_keypress for a key. A null or true result means the key was handled; false for
 * Back finishes the activity; false for any other key returns false, so onKeyDown falls through to
 * the default. It is posted for Back on newer APIs and called directly otherwise.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true)
            return true;
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
}
}
