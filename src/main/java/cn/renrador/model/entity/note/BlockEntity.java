/*
 * Holds one BLOCK_ENTITY row as BlockEntityDao reads and writes it: a Long key, the note and block
 * keys, the next block's key and a page number. The no-argument constructor stamps UpdateTime with
 * the current time; the all-field one, which the DAO uses when loading, takes each value as given.
 */
package cn.renrador.model.entity.note;

/**
 * A block (table BLOCK_ENTITY): one page of a note. The blocks of a note form a chain through
 * NextBlock. PageNumber is 0 while the page has no number; UpdateTime is in milliseconds.
 */
public class BlockEntity {
    private Long Id;
    private String NoteKey;
    private String BlockKey;
    private String NextBlock;
    /**
     * The 0 default holds only after the no-argument constructor; the other constructor or
     * setPageNumber can make it null, which the DAO stores as NULL.
     */
    private Long PageNumber = 0L;
    private long UpdateTime;

    public BlockEntity() {
        // Stamped at creation only; the setters do not refresh it.
        UpdateTime = System.currentTimeMillis();
    }

    public BlockEntity(Long Id, String NoteKey, String BlockKey, String NextBlock, Long PageNumber,
                       long UpdateTime) {
        this.Id = Id;
        this.NoteKey = NoteKey;
        this.BlockKey = BlockKey;
        this.NextBlock = NextBlock;
        this.PageNumber = PageNumber;
        this.UpdateTime = UpdateTime;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getNoteKey() {
        return NoteKey;
    }

    public void setNoteKey(String NoteKey) {
        this.NoteKey = NoteKey;
    }

    public String getBlockKey() {
        return BlockKey;
    }

    public void setBlockKey(String BlockKey) {
        this.BlockKey = BlockKey;
    }

    public String getNextBlock() {
        return NextBlock;
    }

    public void setNextBlock(String NextBlock) {
        this.NextBlock = NextBlock;
    }

    public Long getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(Long PageNumber) {
        this.PageNumber = PageNumber;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
