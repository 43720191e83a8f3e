/*
 * Read-only accessors for the settings a mock is built with, covering its type, naming, default
 * behaviour, serialization, listeners and strictness.
 */
package app.testing.mock;

import java.util.List;
import java.util.Set;

import org.mockito.mock.SerializableMode;

import stubbing.Answer;

public interface MockCreationSettings {

    Class getTypeToMock();
    Set getExtraInterfaces();
    MockName getMockName();
    Answer getDefaultAnswer();
    boolean isSerializable();
    boolean isStubOnly();
    SerializableMode getSerializableMode();
    List getInvocationListeners();
    boolean isLenient();

}
