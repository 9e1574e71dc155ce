/*
 * Empty base class through which these entities implement ICoreEntity.
 */
package bilans.jpa.entities;

public abstract class AbstractCoreEntity implements ICoreEntity {
}
