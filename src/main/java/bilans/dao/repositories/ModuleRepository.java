/*
 * Module queries by formation id or by module id. The long variants fetch-join each module's cours
 * collection, and the by-id variant also fetches the formation. In the by-formation variant,
 * distinct drops the copies of a module that the collection fetch would otherwise return once per
 * course.
 */
package bilans.dao.repositories;

import bilans.jpa.entities.Module;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface ModuleRepository extends CrudRepository<Module, Long> {
    @Query("select m from Module m where m.formation.id=?1")    
    public List<Module> getShortModulesByFormationId(Long formationId);
    
    /**
     * UNLAZY
     */
    @Query("select distinct m from Module m left join fetch m.cours where m.formation.id=?1")    
    public List<Module> getLongModulesByFormationId(Long formationId);
    
    /**
     * UNLAZY
     */
    @Query("select m from Module m left join fetch m.formation left join fetch m.cours where m.id=?1")     
    public List<Module> getLongModuleById(Long moduleId);
}
