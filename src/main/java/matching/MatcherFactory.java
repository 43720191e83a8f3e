/*
 * Turns a Criteria into a Matcher; each implementation chooses which matcher to build.
 */
package matching;

import criteria.Criteria;

public interface MatcherFactory {
    Matcher create(Criteria criteria);
}
