/*
 * Routes named actions with optional Bundle extras to push-service work, either by starting
 * PushService with an Intent or by handling them in-process through cn.jiguang.b.b.e. A single
 * instance is obtained through a(), and each public entry point first runs the one-time a(Context)
 * setup that stores the application context and computes two flags. a(Context, String, Bundle)
 * always queues an n task on the cn.jiguang.b.f.d executor. b(...) first needs JCoreInterface.init
 * to succeed, then either queues an n task or starts the service at once, depending on
 * cn.jiguang.b.b.b.c(). Every log message and every action name compared in access$3000 comes from
 * the z table, which the static block fills.
 */
package cn.jiguang.b.d;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.e.a_2;
import cn.jiguang.service.Protocol;
import cn.jpush.android.service.PushService;

public final class m {
  /**
   * Lock object for the double-checked creation of the singleton in a(). It stays separate from
   * the class so outside code cannot synchronize on it.
   */
  private static final Object c = new Object();
  /**
   * Volatile, so that a thread seeing a non-null value in the unlocked check of a() also sees a
   * fully built instance.
   */
  private static volatile m d_2;
  
  /**
   * Application context captured in a(Context). It is used by the dispatch in access$3000, so it
   * must be set before that method runs.
   */
  Context b_3;
  /**
   * True only when cn.jiguang.b.b.b.b(b_3) returned a non-null string equal to this app's package
   * name. It is recomputed nowhere after the first setup.
   */
  boolean f;
  private boolean e_2;
  /**
   * Guard that makes a(Context) run its body once per instance; it is set only after both flags
   * have been computed.
   */
  private boolean a;
  
  /**
   * One-time setup. A second call with a different context changes nothing, because the guard
   * field is already true.
   */
  private void a(Context context) {
    if (!this.a) {
      this.b_3 = context.getApplicationContext();
      this.e_2 = a_2.p(context);
      // When a_2.p reports false, the shared field cn.jiguang.b.b.b.a is forced to 0 before any
      // action is handled.
      if (!this.e_2) {
        cn.jiguang.b.b.b.a = 0;
      }
      String str = cn.jiguang.b.b.b.b(this.b_3);
      String str2 = this.b_3.getPackageName();
      if ((str != null) && (str2 != null) && (this.b_3.getPackageName().equals(str))) {
        this.f = true;
      } else {
        this.f = false;
      }
      this.a = true;
    }
  }
  
  /**
   * Lazy singleton. The outer null check skips locking once the instance exists, and the inner
   * check stops two racing threads from each creating one.
   */
  public static m a() {
    if (d_2 == null) {
      synchronized (c) {
        if (d_2 == null) {
          d_2 = new m();
        }
      }
    }
    return d_2;
  }
  
  // Handles a queued action according to its name
  static void access$3000(m instance, String action, Bundle bundle) {
    // Every action first reaches cn.jiguang.b.b.e.a().a(b_3). The string comparisons then pick one
    // branch, and unmatched names are only logged.
    cn.jiguang.c.d.c(z[9], z[15] + action + z[4] + bundle);
    cn.jiguang.b.b.e.a().a(instance.b_3);
    if (action.equals(z[11])) {
      // The value read from cn.jiguang.b.b.g.a_3 decides the branch: while it is 0L, only e.f() is
      // called, and otherwise this action does nothing.
      if (cn.jiguang.b.b.g.a_3.get() == 0L) {
        cn.jiguang.b.b.e.a().f();
      }
    } else if (action.equals(z[8])) {
      // A 0L value here also leads only to e.f(), so the payload is dropped. A non-zero value is
      // passed to Protocol.SendData together with the converted bytes.
      if (cn.jiguang.b.b.g.a_3.get() == 0L) {
        cn.jiguang.b.b.e.a().f();
      } else {
        // The raw byte array from the extras goes through cn.jiguang.b.e.a.a.b.a with argument 1
        // before sending, and the int extra under z[5] is passed through unchanged.
        byte[] data = cn.jiguang.b.e.a.a.b.a(bundle.getByteArray(z[12]), 1);
        int value = bundle.getInt(z[5]);
        Protocol.SendData(cn.jiguang.b.b.g.a_3.get(), data, value);
      }
    } else if (z[0].equals(action)) {
      cn.jiguang.b.b.e.a().b(bundle);
    } else if (z[7].equals(action)) {
      cn.jiguang.b.b.e.a().a(bundle);
    } else if (action.equals(z[14])) {
      String string = bundle.getString(z[3]);
      // b.a() is called before the static b.a(...) overload, and its return value is ignored.
      b.a();
      b.a(instance.b_3, string, cn.jiguang.b.b.g.a_3.get(), bundle, cn.jiguang.b.b.e.a().b());
    } else if (action.equals(z[6])) {
      String string = bundle.getString(z[3]);
      cn.jiguang.b.b.e.a().a(string, bundle, cn.jiguang.b.a.d.i(instance.b_3));
    } else if (action.equals(z[10])) {
      String string = bundle.getString(z[3]);
      cn.jiguang.b.b.e handler = cn.jiguang.b.b.e.a();
      // The result of cn.jiguang.b.a.d.i is discarded in this branch, whereas the z[6] branch
      // passes it to the handler.
      cn.jiguang.b.a.d.i(instance.b_3);
      handler.a(string, bundle);
    } else if (action.equals(z[13])) {
      byte[] byteArray = bundle.getByteArray(z[12]);
      int value = bundle.getInt(z[1]);
      String string = bundle.getString(z[3]);
      // e.a() is called only for its side effect; the work is done by the static three-argument
      // e.a.
      cn.jiguang.b.b.e.a();
      cn.jiguang.b.b.e.a(byteArray, string, value);
    } else {
      cn.jiguang.c.d.g(z[9], z[2] + action);
    }
  }
  
  /**
   * Bridge that gives other classes access to the static starter c, passing its boolean result
   * through.
   */
  static boolean access$3200(m instance, Context context, String action, Bundle bundle) {
    return c(context, action, bundle);
  }
  
  /**
   * Logs the bundle as z[16] when it is null, runs setup, and refills b_3 if setup left it null.
   * It then hands the work to the executor as an n task with mode 1, so nothing runs on the
   * calling thread.
   */
  public final void a(Context context, String action, Bundle bundle) {
    cn.jiguang.c.d.c(z[9], z[17] + action + z[4] + (bundle == null ? z[16] : bundle.toString()));
    a(context);
    if (this.b_3 == null) {
      this.b_3 = context.getApplicationContext();
    }
    cn.jiguang.b.f.d.a().a(new n(this, context, action, bundle, 1));
  }
  
  public final void b(Context context, String action, Bundle bundle) {
    cn.jiguang.c.d.c(z[9], z[21] + action + z[4] + (bundle == null ? z[16] : bundle.toString()));
    // If JCoreInterface.init fails, the action is only logged: it is neither queued nor sent to
    // the service.
    if (!JCoreInterface.init(context, false)) {
      cn.jiguang.c.d.g(z[9], z[22]);
    } else {
      a(context);
      if (context == null) {
        cn.jiguang.c.d.g(z[9], z[20]);
      } else if (!cn.jiguang.b.b.b.c()) {
        cn.jiguang.b.f.d.a().a(new n(this, context, action, bundle, 0));
      } else {
        c(context, action, bundle);
      }
    }
  }
  
  /**
   * Builds an explicit Intent for PushService with the given action and copies any extras. The
   * method returns true only when startService returned without throwing.
   */
  static boolean c(Context context, String action, Bundle bundle) {
    boolean startServiceFlag = false;
    try {
      Intent intent = new Intent(context, PushService.class);
      intent.setAction(action);
      if (bundle != null) {
        intent.putExtras(bundle);
      }
      context.startService(intent);
      startServiceFlag = true;
    } catch (SecurityException e) {
      cn.jiguang.c.d.h(z[9], z[19] + e.getMessage());
    } catch (Throwable e) {
      cn.jiguang.c.d.h(z[9], z[18] + e.getMessage());
    }
    return startServiceFlag;
  }
  
  static final String[] z;
  
  // Decodes the obfuscated string table
  static {
    // Holds exactly 23 slots. The state machine below fills them in order: once through the
    // default branch while technique is -1, then once each for techniques 0 to 20, and finally for
    // technique 21, which publishes the array to z.
    String[] strings = new String[23];
    
    int technique = -1;
    int current_index = 0;
    String decoded_string = "";
    
    cycle1:
    while (true) {
      char[] decoded_string_chars = decoded_string.toCharArray();
      int length = decoded_string_chars.length;
      
      int index = 0;
      // 0: decode the next character, 1: check whether the string is complete
      int checkDone;
      if (length <= 1) {
        checkDone = 0;
      } else {
        checkDone = 1;
      }
      
      while (true) {
        if (checkDone == 0) {
          int keyIndex = index;
          char[] target = decoded_string_chars;
          while (true) {
            char current_char = target[index];
            int key;
            // Each character is XORed with one of five fixed keys chosen by its position modulo 5.
            // For example, position 7 gives 7 % 5 = 2, which selects key 2, and position 10 wraps
            // back to key 51.
            switch (keyIndex % 5) {
              case 0: 
                key = 51;
                break;
              case 1: 
                key = 105;
                break;
              case 2: 
                key = 2;
                break;
              case 3: 
                key = 37;
                break;
              default: 
                key = 107;
                break;
            }
            target[index] = ((char)(key ^ current_char));
            index = keyIndex + 1;
            if (length != 0) {
              break;
            }
            target = decoded_string_chars;
            keyIndex = index;
            index = length;
          }
          checkDone = 1;
          continue;
        }
        // A string counts as done once index has reached its length. It is then interned and
        // stored at current_index, and the next technique value chooses what follows.
        if (length <= index) {
          String result = new String(decoded_string_chars).intern();
          switch (technique) {
          case 0: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 1;
            continue cycle1;
          case 1: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 2;
            continue cycle1;
          case 2: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 3;
            continue cycle1;
          case 3: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 4;
            continue cycle1;
          case 4: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 5;
            continue cycle1;
          case 5: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 6;
            continue cycle1;
          case 6: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 7;
            continue cycle1;
          case 7: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 8;
            continue cycle1;
          case 8: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 9;
            continue cycle1;
          case 9: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 10;
            continue cycle1;
          case 10: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 11;
            continue cycle1;
          case 11: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 12;
            continue cycle1;
          case 12: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 13;
            continue cycle1;
          case 13: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 14;
            continue cycle1;
          case 14: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 15;
            continue cycle1;
          case 15: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 16;
            continue cycle1;
          case 16: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 17;
            continue cycle1;
          case 17: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 18;
            continue cycle1;
          case 18: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 19;
            continue cycle1;
          case 19: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 20;
            continue cycle1;
          case 20: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 21;
            continue cycle1;
          case 21: 
            strings[(current_index++)] = result;
            // Assigning z only here means the final field is set once, after all 23 slots have
            // been written.
            z = strings;
            break cycle1;
          default: 
            strings[(current_index++)] = result;
            decoded_string = "";
            technique = 0;
            continue cycle1;
          }
        }
        checkDone = 0;
      }
    }
  }
}
