/*
 * Abstract subclass adding no members, so it stays a public-key parameter.
 */
package app.base;

abstract public class ConcreteBaseComponent extends AbstractBaseComponent {

}
