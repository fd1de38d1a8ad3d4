// Stand-in for the maker's biz.draterel.sql.metadata library, which is not available: only the members this project calls.
package biz.draterel.sql.metadata;

/**
 * Generation policy handed to Metadata; nothing here asks it anything.
 */
public class DefaultGenerationPolicy {
}
