/*
 * Holds one receiver object per event kind in static volatile fields and delivers each event by
 * reflectively calling a method with a fixed name on that receiver. Screens register through the
 * set methods, and each dispatch method passes its event name and arguments to dispatchEvent.
 * Reflection errors are printed, not thrown. Login, login-cancel, WeChat pay and share receivers
 * are dropped after a single dispatch, so they must be registered again before each operation; the
 * other receivers stay until replaced, cleared or unregistered.
 */
package com.mia.miababy.utils;

import com.mia.miababy.api.ShareApi;

import java.lang.reflect.Method;

@Deprecated
public final class EventBusProxy {

    // 登录成功
    private static volatile Integer loginRequestCode;
    /**
     * target对象请定义公有的onEventLogin()放法
     */
    private static volatile Object loginTarget;

    /**
     * target对象请定义公有的(String method, ShareApi.SharePlatfromType platform, boolean success)放法
     */
    private static volatile Object shareTarget;

    /**
     * target对象请定义公有的(boolean success)放法
     */
    private static volatile Object payTarget;

    /**
     * target对象请定义公有的onEventMessageCountChanged()放法
     */
    private static volatile Object messageTarget;

    /**
     * target对象请定义公有的onEventReturnCancel()放法
     */
    private static volatile Object returnTarget;

    private static volatile Object extraTarget;

    /**
     * 订单详情下拉刷新
     */
    private static volatile Object orderDetailTarget;

    /**
     * Clears each slot checked below that holds this exact instance, compared by identity; slots
     * holding other receivers are left untouched.
     */
    public static void unregisterTarget(Object target) {
        if (loginTarget != null && loginTarget == target) {
            loginTarget = null;
        }
	
        if (shareTarget != null && shareTarget == target) {
            shareTarget = null;
        }

        if (payTarget != null && payTarget == target) {
            payTarget = null;
        }

        if (returnTarget != null && returnTarget == target) {
            returnTarget = null;
        }

        if(extraTarget != null && extraTarget == target) {
            extraTarget = null;
        }

        if(orderDetailTarget != null && orderDetailTarget == target) {
            orderDetailTarget = null;
        }
    }

    /**
     * Finds the method by walking up from the receiver's class through its superclasses. It first
     * tries an exact declared match on the runtime classes of the arguments, then any public
     * method with the same name and parameter count.
     */
    private static void dispatchEvent(Object target, String name, Object... params) {
        if (target == null) {
            return;
        }
        try {
            Class<?>[] paramTypes = new Class<?>[params.length];
            for(int i = 0; i < params.length; i++){
                // A boxed argument never matches a primitive parameter exactly, for example a
                // Boolean against boolean, and a null argument leaves its type slot null. In both
                // cases the name-and-count fallback below decides.
                if(params[i] != null){
                    paramTypes[i] = params[i].getClass();
                }
            }
            Method method = null;
            Class<?> cls = target.getClass();
            while(method == null && cls != null){
            	try {
                    method = cls.getDeclaredMethod(name, paramTypes);
				} catch (Exception e) {
				}
            	
            	if (method == null) {
            		// getMethods also returns inherited public methods. Among overloads with the
            		// same name and arity, the first one in getMethods' unspecified order wins.
            		Method[] methods = cls.getMethods();
                	for(Method m : methods){
                		String mName = m.getName();
                		Class<?>[] locParamTypes = m.getParameterTypes();
                		if(name.equals(mName) && locParamTypes.length == params.length){
                			method = m;
                			break;
                		}
                	}
				}
            	
            	cls = cls.getSuperclass();
            }
            
			// setAccessible lets a non-public method found by exact lookup be called. If no method
			// was found, the call fails, and the failure is only printed.
			method.setAccessible(true);
			method.invoke(target, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    // Proxy unRegister
    public static void clearShareTarget() {
        shareTarget = null;
    }

    public static void clearLoginTarget() {
        loginTarget = null;
        loginRequestCode = null;
    }

    public static void clearMessageTarget() {
        messageTarget = null;
    }

    // Proxy Register
    public static synchronized void setLoginTarget(Object target) {
        // Registers without a request code, so dispatchLogin calls onEventLogin with no arguments.
        setLoginTargetWithCode(target, null);
    }

    public static synchronized void setLoginTargetWithCode(Object target, Integer requestCode) {
        loginTarget = target;
        loginRequestCode = requestCode;
    }

    public static synchronized void setPayTarget(Object target) {
        payTarget = target;
    }

    public static synchronized void setShareTarget(Object target) {
        shareTarget = target;
    }

    public static void setMessageTarget(Object target) {
        messageTarget = target;
    }

    public static void setReturnTarget(Object target){
        returnTarget = target;
    }

    public static void setExtraTarget(Object target){
        extraTarget = target;
    }

    public static void setOrderDetailTarget(Object target) {
        orderDetailTarget = target;
    }

    // Event Dispatch
    public static void dispatchLogin() {
        // The request code is passed only when one was registered, so the receiver's onEventLogin
        // must take either no parameter or one parameter to match. The receiver and code are
        // cleared afterwards in both cases.
        if (loginRequestCode == null) {
            dispatchEvent(loginTarget, "onEventLogin");
        } else {
            dispatchEvent(loginTarget, "onEventLogin", loginRequestCode);
        }
        clearLoginTarget();
    }

    public static void dispatchReturnCancel(){
        dispatchEvent(returnTarget, "onEventReturnCancel");
    }


    public static void dispatchLoginCancel() {
        dispatchEvent(loginTarget, "onEventLoginCancel");
        clearLoginTarget();
    }

    public static void dispatchWeChatPay(boolean success) {
        dispatchEvent(payTarget, "onEventWeChatPay", success);
        // Single delivery: the pay receiver is dropped after the call, whether or not a method was
        // found.
        payTarget = null;
    }

    public static void dispatchMessageCountChanged(){
        dispatchEvent(messageTarget, "onEventMessageCountChanged");
    }

    public static void dispatchShareEvent(String method, ShareApi.SharePlatfromType platform, boolean success) {
        // The boolean arrives boxed, so the target is usually found by name and parameter count.
        // The share receiver is then dropped.
        dispatchEvent(shareTarget, "onEventShare", method, platform, success);
        shareTarget = null;
    }

    public static void dispatchOrderDetailRefresh(){
        dispatchEvent(orderDetailTarget, "onEventOrderDetailRefresh");
    }
}
