/*
 * A profile under one fixed name, with one field for each kind of diagram component. Every
 * component field is null until someone assigns it.
 */
package app.diagram;

/**
 * A named set of diagram components.
 */
final class Profile {
    final String name;
    /**
     * These fields are mutable and package-visible, so the registry code fills them in one by one.
     */
    SelectionHandler selectionHandler;
    ConnectionHandler connectionHandler;
    NodeRenderer nodeRenderer;
    EdgeRenderer edgeRenderer;
    LabelRenderer labelRenderer;
    PathCalculator pathCalculator;
    GridHandler gridHandler;
    ZoomHandler zoomHandler;
    DragHandler dragHandler;
    TooltipProvider tooltipProvider;
    BendHandler bendHandler;
    HighlightHandler highlightHandler;
    KeyHandler keyHandler;
    ProfileListener profileListener;
    ContextMenuProvider contextMenuProvider;
    ExportHandler exportHandler;

    Profile(String name) {
        this.name = name;
    }
}
