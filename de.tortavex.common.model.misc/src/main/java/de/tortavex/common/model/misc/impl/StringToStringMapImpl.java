package de.tortavex.common.model.misc.impl;

import de.tortavex.common.model.misc.MiscPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * One entry of a String to String map feature, such as HttpHeader's customHeaders. Instances are
 * created by the owning EcoreEMap, not by client code.
 * <!-- end-user-doc -->
 * @generated
 */
public class StringToStringMapImpl extends EObjectImpl implements BasicEMap.Entry<String,String> {
	protected static final String KEY_EDEFAULT = null;

	protected String key = KEY_EDEFAULT;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	/**
	 * Cached hash code of the key, or -1 while it has not been computed.
	 */
	protected int hash = -1;

	protected StringToStringMapImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MiscPackage.Literals.STRING_TO_STRING_MAP;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(String newKey) {
		String oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MiscPackage.STRING_TO_STRING_MAP__KEY, oldKey, key));
	}

	@Override
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value and returns the previous one, as {@link java.util.Map.Entry#setValue} requires.
	 */
	@Override
	public String setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MiscPackage.STRING_TO_STRING_MAP__VALUE, oldValue, value));
		return oldValue;
	}

	@Override
	public int getHash() {
		if (hash == -1) {
			Object theKey = getKey();
			hash = (theKey == null ? 0 : theKey.hashCode());
		}
		return hash;
	}

	@Override
	public void setHash(int hash) {
		this.hash = hash;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MiscPackage.STRING_TO_STRING_MAP__KEY:
				return getKey();
			case MiscPackage.STRING_TO_STRING_MAP__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MiscPackage.STRING_TO_STRING_MAP__KEY:
				setKey((String)newValue);
				return;
			case MiscPackage.STRING_TO_STRING_MAP__VALUE:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MiscPackage.STRING_TO_STRING_MAP__KEY:
				setKey(KEY_EDEFAULT);
				return;
			case MiscPackage.STRING_TO_STRING_MAP__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MiscPackage.STRING_TO_STRING_MAP__KEY:
				return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
			case MiscPackage.STRING_TO_STRING_MAP__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		result.append(key);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //StringToStringMapImpl
