/*
 * Spring Data JPQL queries over Bilan that filter by course, formation or user id by walking the
 * cours, module, formation and utilisateur links. The short queries leave those links unfetched,
 * while the long one loads all four in the same query.
 */
package bilans.dao.repositories;

import bilans.jpa.entities.Bilan;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface BilanRepository extends CrudRepository<Bilan, Long> {
    @Query("select b from Bilan b where b.cours.module.formation.id=?1")
    public List<Bilan> getShortBilansByFormationId(Long formationId);
    
    @Query("select b from Bilan b where b.cours.id=?1")
    public List<Bilan> getShortBilansByCoursId(Long coursId);
    
    /**
     * UNLAZY
     */
    @Query("select b from Bilan b left join fetch b.cours c left join fetch c.module m left join fetch m.formation left join fetch b.utilisateur where b.id=?1")
    public List<Bilan> getLongBilanById(Long bilanId);
    
    /**
     * Both conditions must hold: it returns only that user's bilans whose cours belongs to a
     * module of that formation.
     */
    @Query("select b from Bilan b where b.utilisateur.id=?1 and b.cours.module.formation.id=?2")
    public List<Bilan> getShortBilansByEtudiantIdByFormationId(Long etudiantId, Long formationId);
    

    @Query("select b from Bilan b where b.utilisateur.id=?1")
    public List<Bilan> getShortBilansByEtudiantId(Long etudiantId);
}
